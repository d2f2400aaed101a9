/*
 * Shows a minimal dialog through BaseDialog.show2 and checks it appears, binds its view and takes
 * the gravity it declares. After dismissSafely, the same dialog object has closed and its fragment
 * is gone from the manager. Idling the main looper after each step lets the fragment transactions
 * run.
 */
package com.app.base.ui

import android.os.Looper
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import com.app.base.databinding.BaseEmptyViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A bottom dialog built on the base empty view; it keeps the binding it gets so the test can
 * compare it.
 */
class EmptyNoticeDialog : BaseDialog<BaseEmptyViewBinding>() {
    /**
     * Stays null until onViewReady runs.
     */
    var readyBinding: BaseEmptyViewBinding? = null
    /**
     * Read by BaseDialog for the window gravity, as the assertion on window attributes shows.
     */
    override val gravity: Int
        get() = Gravity.BOTTOM

    override fun onViewReady(viewBinding: BaseEmptyViewBinding) {
        readyBinding = viewBinding
    }

    override fun onViewBound(viewBinding: BaseEmptyViewBinding) {}
}


@RunWith(RobolectricTestRunner::class)
class BaseDialogTest {
    @Test
    fun showsThenIsDismissed() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = EmptyNoticeDialog()
        dialog.show2(activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.dialog!!.isShowing)
        // The binding handed to onViewReady is the one whose root became the fragment's view.
        assertEquals(dialog.readyBinding!!.root, dialog.requireView())
        assertEquals(Gravity.BOTTOM, dialog.dialog!!.window!!.attributes.gravity)
        // Kept before dismissing, because the fragment's dialog reference may not stay available
        // afterwards.
        val shown = dialog.dialog!!

        dialog.dismissSafely()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(shown.isShowing)
        // show2 adds the fragment under its class name as tag, so finding nothing means it was
        // removed.
        assertNull(activity.supportFragmentManager.findFragmentByTag(EmptyNoticeDialog::class.java.name))
    }
}
