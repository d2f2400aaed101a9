/*
 * Types on the quick-dial keypad by calling the activity's click handler with each key's position,
 * and checks how the number is grouped, that delete removes a digit, and that an invalid number
 * gets a toast instead of a call.
 */
package com.app.callcenter.ui

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.callcenter.R
import com.chad.library.adapter4.BaseQuickAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class QuickCallActivityTest {
    @Test
    fun keypadGroupsTheNumberDeletesADigitAndRefusesAnInvalidOne() {
        val activity = Robolectric.buildActivity(QuickCallActivity::class.java).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val keys = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // An explicit size lets the recycler view create its key views.
        keys.measure(0, 0); keys.layout(0, 0, 1080, 1920)
        @Suppress("UNCHECKED_CAST")
        val adapter = keys.adapter as BaseQuickAdapter<String, *>
        fun press(key: String) = activity.onClick(adapter, keys, adapter.items.indexOf(key))
        "138001380005".forEach { press(it.toString()) }
        val phone = activity.findViewById<TextView>(R.id.phoneText)
        assertEquals("138 0013 8000", phone.text.toString())
        // Removes the last digit, leaving ten, which regroup as "138 0013 800".
        press("delete")
        assertEquals("138 0013 800", phone.text.toString())
        press("call")
        shadowOf(Looper.getMainLooper()).idle()
        // Ten digits are refused, and the toast reads "请输入正确的号码拨号".
        assertEquals("请输入正确的号码拨号", ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString())
    }
}
