/*
 * Checks that the toast utility shows the given text in a toast whose message view holds it
 * exactly.
 */
package app.asset

import android.os.Looper
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ToastUtils2Test {
    @Test
    fun showsItsText() {
        ToastUtils2.show("保存成功")
        // Runs the work queued on the main looper first, so the toast exists before the latest one
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        val view = ShadowToast.getLatestToast().view!!
        assertEquals("保存成功", view.findViewById<TextView>(android.R.id.message).text.toString())
    }
}
