/*
 * Drives the batch-selection dialog on a bare FragmentActivity. show builds the dialog from a
 * record total and a per-batch cap, and whatever the callback hands back is stored in chosen. Each
 * test types into the two range fields, reads the title and warning texts, then taps submit. The
 * main looper is idled after show and after each submit so the pending fragment transaction and
 * any dismissal have run before anything is asserted.
 */
package com.zendelia.rxk.dialog

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.zendelia.rxk.bean.BatchSelectionBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BatchSelectionDialogTest {
    /**
     * Stays null until the callback runs; each test gets a new instance, so null after a submit
     * means the dialog returned nothing.
     */
    private var chosen: BatchSelectionBean? = null

    private fun show(total: Int, max: Int): BatchSelectionDialog {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = BatchSelectionDialog.newInstance(total, max).setCallback { chosen = it }
        dialog.show2(activity.supportFragmentManager)
        // Runs the pending show transaction so requireBinding has a view to return.
        ShadowLooper.idleMainLooper()
        return dialog
    }

    /** Types digit by digit, as the number filter lets one digit through at a time. */
    private fun EditText.type(value: String) {
        text.clear()
        // Appending one character at a time puts each digit through the field's filter and
        // watchers separately, as typing on the keyboard does.
        value.forEach { text.append(it.toString()) }
    }

    @Test
    fun prefilledRangeUpToTheCapIsReturned() {
        val dialog = show(250, 100)
        val binding = dialog.requireBinding()
        // With 250 records and a cap of 100, the end field starts at the cap, 100, because it is
        // below the total.
        assertEquals("100", binding.endLimitEdit.text.toString())
        assertEquals("批量选择(100/250)", binding.chooseTitleText.text.toString())
        binding.submitText.performClick()
        ShadowLooper.idleMainLooper()
        // The returned range runs from record 1 to the prefilled end, 100.
        assertEquals(BatchSelectionBean(1, 100), chosen)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun invalidRangesWarnInOrderAndAreNotReturned() {
        val dialog = show(250, 100)
        val binding = dialog.requireBinding()
        // Only one field is retyped per step and the warning is read after each, so the order
        // matters: start 5 above end 3, then end 260 past the total 250, then end 105, a span of
        // 101 that is over the cap of 100.
        binding.startLimitEdit.type("5")
        binding.endLimitEdit.type("3")
        assertEquals("*开始值应小于结束值", binding.warnText.text.toString())
        binding.endLimitEdit.type("260")
        assertEquals("*输入序号超出当前最大值", binding.warnText.text.toString())
        binding.endLimitEdit.type("105")
        assertEquals("*单次批量操作上限为100", binding.warnText.text.toString())
        assertEquals(View.VISIBLE, binding.warnText.visibility)
        // While a warning shows, submit neither calls back nor dismisses.
        binding.submitText.performClick()
        ShadowLooper.idleMainLooper()
        assertNull(chosen)
        assertTrue(dialog.isAdded)
        // 5 to 104 is exactly 100 records, so the warning hides.
        binding.endLimitEdit.type("104")
        assertEquals(View.GONE, binding.warnText.visibility)
        assertEquals("批量选择(100/250)", binding.chooseTitleText.text.toString())
    }
}
