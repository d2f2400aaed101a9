/*
 * Exercises the switches and actions on MainActivity's personal tab against TestBackend. logIn
 * resets storage, logs in through a new UserViewModel and loads the user info, settling after each
 * call so the second request runs only after the first has finished. personalTab then builds
 * MainActivity, moves its pager to index 2 and settles so that MineFragment exists. The tab's
 * dialogs are looked up in MineFragment's child fragment manager.
 */
package com.zendelia.rxk.ui.personal

import android.view.View
import android.widget.TextView
import app.session.SessionRepository
import com.app.callcenter.dialog.CallWayDialog
import com.app.callcenter.view.SettingInfoView
import com.app.common.dialog.CommonAlertDialog
import com.zendelia.rxk.MainActivity
import com.zendelia.rxk.R
import com.zendelia.rxk.TestBackend
import com.zendelia.rxk.net.UserViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PersonalTabTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.start()
        }
    }

    private fun logIn(user: String, password: String) {
        TestBackend.freshStorage()
        val viewModel = UserViewModel()
        viewModel.login(user, password)
        TestBackend.settle()
        // Loads the user info only after the login has settled.
        viewModel.loadUserInfo()
        TestBackend.settle()
    }

    /** The main screen on its personal tab, as a new start after login shows it. */
    private fun personalTab(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestBackend.settle()
        // Page 2 of the pager is the personal tab; settling lets its fragment inflate before its
        // views are looked up.
        activity.binding.viewPager.currentItem = 2
        TestBackend.settle()
        return activity
    }

    /**
     * single() fails if the tab fragment is missing or present twice.
     */
    private fun mine(activity: MainActivity) = activity.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()

    private fun toastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun switchesFlippedStayFlippedAfterANewLogin() {
        logIn("lihua", "Lihua@2024")
        val activity = personalTab()
        val assign = activity.findViewById<SettingInfoView>(R.id.autoDistributedText)
        val pcEvoke = activity.findViewById<SettingInfoView>(R.id.pcEvokeAppCallText)
        // The starting state is recorded rather than assumed, so the test only checks that each
        // click flips it.
        val assignBefore = assign.isChecked()
        val pcEvokeBefore = pcEvoke.isChecked()
        assign.performClick()
        pcEvoke.performClick()
        TestBackend.settle()
        assertNotEquals(assignBefore, assign.isChecked())
        assertNotEquals(pcEvokeBefore, pcEvoke.isChecked())

        // The second logIn starts again from fresh storage, so the flipped values must survive a
        // new login.
        logIn("lihua", "Lihua@2024")
        val again = personalTab()
        assertNotEquals(assignBefore, again.findViewById<SettingInfoView>(R.id.autoDistributedText).isChecked())
        assertNotEquals(pcEvokeBefore, again.findViewById<SettingInfoView>(R.id.pcEvokeAppCallText).isChecked())
    }

    @Test
    fun defaultCallWayIsChosenInItsDialog() {
        logIn("lihua", "Lihua@2024")
        val activity = personalTab()
        val row = activity.findViewById<SettingInfoView>(R.id.defaultCallWayView)
        assertEquals("手机外呼", row.text)
        row.performClick()
        TestBackend.settle()
        // The dialog is a child of MineFragment, not of the activity.
        val dialog = mine(activity).childFragmentManager.fragments.filterIsInstance<CallWayDialog>().single()
        // Without the seat switch only the phone is offered.
        assertEquals(View.GONE, dialog.requireBinding().defaultSoftLayout.visibility)
        // Saving with only the phone option offered leaves the row's text unchanged.
        dialog.requireBinding().saveText.performClick()
        TestBackend.settle()
        assertEquals("手机外呼", row.text)
    }

    @Test
    fun disabledAccountIsLoggedOutAndCannotLogInAgain() {
        logIn("wangfang", "Wangfang@2024")
        val activity = personalTab()
        activity.findViewById<View>(R.id.forbiddenAccountText).performClick()
        TestBackend.settle()
        // A confirmation alert must appear before the account is disabled.
        val dialog = mine(activity).childFragmentManager.fragments.filterIsInstance<CommonAlertDialog>().single()
        try {
            dialog.requireBinding().okText.performClick()
            TestBackend.settle()
            assertEquals("禁用成功", toastText())
            // After disabling, the app starts LoginActivity.
            val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals("com.zendelia.rxk.ui.login.LoginActivity", started.component!!.className)
            runBlocking {
                // A direct repository login with the same credentials now gets the server's
                // disabled message.
                assertEquals("账号已被禁用，请联系管理员", SessionRepository().login("wangfang", "Wangfang@2024", false).msg)
            }
        } finally {
            // The stand-in keeps its users for the whole run: lift the lock again.
            TestBackend.server.unlock("wangfang")
        }
    }
}
