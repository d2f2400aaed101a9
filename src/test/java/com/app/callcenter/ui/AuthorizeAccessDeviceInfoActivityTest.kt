/*
 * Opens the device-info authorization screen and checks its title bar text, that its content is
 * shown and that it does not finish itself on start.
 */
package com.app.callcenter.ui

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthorizeAccessDeviceInfoActivityTest {
    @Test
    fun opensWithItsTitleAboveTheGuide() {
        val activity = Robolectric.buildActivity(AuthorizeAccessDeviceInfoActivity::class.java).setup().get()
        val title = activity.findViewById<TextView>(com.app.base.R.id.tv_title)
        assertEquals("授权获取设备信息", title.text.toString())
        // isShown needs the view and all its parents to be visible and attached.
        assertTrue(activity.binding.root.isShown)
        assertFalse(activity.isFinishing)
    }
}
