/*
 * Covers the single-choice sea picker. show creates the dialog with the last chosen sea id, posts
 * a three-sea list to the view model's convertResult, and lays out the list so its rows exist.
 * Tests tap a row and submit, then check what the callback stored in chosen, whether the dialog is
 * still added, and the toast.
 */
package com.zendelia.rxk.dialog

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zendelia.rxk.R
import com.zendelia.rxk.bean.SeaBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SeaChooseDialogTest {
    private var chosen: SeaBean? = null

    private fun show(lastSelectedId: String?): SeaChooseDialog {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The 1 and 0 are passed to create as they stand; no test varies them.
        val dialog = SeaChooseDialog.create(lastSelectedId, 1, 0).withCallback { chosen = it }
        dialog.show2(activity.supportFragmentManager)
        ShadowLooper.idleMainLooper()
        // The sea list as searchOpenSeas posts it.
        dialog.viewModel.convertResult.value = listOf(SeaBean("s1", "华东公海"), SeaBean("s2", "华南公海"), SeaBean("s3", "华北公海"))
        ShadowLooper.idleMainLooper()
        val list = dialog.requireBinding().recyclerView
        // The list is measured and laid out so findViewHolderForAdapterPosition finds the rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return dialog
    }

    private fun SeaChooseDialog.row(position: Int): View =
        requireBinding().recyclerView.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun theLastSeaStartsCheckedAndATapMovesTheSingleChoice() {
        val dialog = show("s2")
        // s2 sits at position 1, so its check mark shows and the others stay hidden.
        assertEquals(View.VISIBLE, dialog.row(1).findViewById<View>(R.id.statusImage).visibility)
        assertEquals(View.GONE, dialog.row(0).findViewById<View>(R.id.statusImage).visibility)
        // Tapping s3 moves the only check, so submit returns s3 and not the preselected s2.
        dialog.row(2).performClick()
        ShadowLooper.idleMainLooper()
        dialog.requireView().findViewById<View>(R.id.submitText).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("s3", chosen?.id)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun submittingWithNoSeaCheckedStaysOpen() {
        // With no last id, no row starts checked.
        val dialog = show(null)
        dialog.requireView().findViewById<View>(R.id.submitText).performClick()
        ShadowLooper.idleMainLooper()
        assertNull(chosen)
        assertTrue(dialog.isAdded)
        // The toast's text is read from the android.R.id.message view inside it.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)
        assertEquals("请选择公海", toast.text.toString())
    }
}
