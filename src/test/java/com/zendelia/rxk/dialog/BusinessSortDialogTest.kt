/*
 * Checks the column-sort dialog. show builds count columns with ids c0, c1 and so on, marks c0 as
 * the current sort with rule 10, opens the dialog, and lays out its list so rows have view
 * holders. The list the callback returns lands in sorted. The tall screen qualifier gives the
 * dialog room to lay out its rows.
 */
package com.zendelia.rxk.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.app.pass.bean.TitleColumnBean
import com.zendelia.rxk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class BusinessSortDialogTest {
    private var sorted: ArrayList<TitleColumnBean>? = null

    private fun show(count: Int): BusinessSortDialog {
        val columns = ArrayList((0 until count).map { i -> TitleColumnBean().apply { id = "c$i" } })
        columns[0].isCurrent = true
        columns[0].sortRule = 10
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = BusinessSortDialog.newInstance(columns).setCallback { sorted = it }
        dialog.show(activity.supportFragmentManager, "sort")
        ShadowLooper.idleMainLooper()
        val list = dialog.requireBinding().sortRecyclerView
        // A RecyclerView creates view holders only during layout; without this measure and layout,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return dialog
    }

    @Test
    fun descOnARowMakesOnlyThatColumnCurrentAndCloses() {
        val dialog = show(3)
        // Row 2 is c2, which is not the current column before the tap.
        dialog.requireBinding().sortRecyclerView.findViewHolderForAdapterPosition(2)!!
            .itemView.findViewById<View>(R.id.tvDesc).performClick()
        ShadowLooper.idleMainLooper()
        val result = sorted!!
        // The previous current column c0 ends with isCurrent null rather than false; only c2 is
        // true, and it carries the desc rule the test expects, 20.
        assertNull(result[0].isCurrent)
        assertNull(result[1].isCurrent)
        assertEquals(true, result[2].isCurrent)
        assertEquals(20, result[2].sortRule)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun oneColumnHidesTheHeader() {
        val dialog = show(1)
        // With a single column, both the title and its divider are gone.
        assertEquals(View.GONE, dialog.requireBinding().titleText.visibility)
        assertEquals(View.GONE, dialog.requireBinding().dividerLine.visibility)
    }
}
