/*
 * Covers the account and setting screens: navigation from the personal tab, password reset and
 * phone binding by SMS code, the message-notify switch, and the about and version screens. Every
 * test starts from fresh storage, logged in through UserViewModel as the account in the constants.
 * findText searches the view tree for a TextView with an exact text so the confirm button can be
 * pressed, and toastText reads the latest toast. The reset test changes the server-side password
 * and restores it in its finally block so that later tests can still log in.
 */
package com.zendelia.rxk.ui.setting

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.session.CustomerRepository
import app.session.SessionRepository
import com.app.callcenter.view.SettingInfoView
import com.zendelia.rxk.MainActivity
import com.zendelia.rxk.R
import com.zendelia.rxk.TestBackend
import com.zendelia.rxk.net.UserViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountAndSettingTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.start()
        }

        /**
         * USER, PASSWORD and MOBILE must describe one account on TestBackend, because the tests
         * read that account's codes through MOBILE.
         */
        const val USER = "wangfang"
        const val PASSWORD = "Wangfang@2024"
        const val MOBILE = "13700000003"
    }

    @Before
    fun logIn() {
        TestBackend.freshStorage()
        val viewModel = UserViewModel()
        viewModel.login(USER, PASSWORD)
        TestBackend.settle()
        viewModel.loadUserInfo()
        TestBackend.settle()
    }

    private fun toastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * Returns the first match in pre-order, checking a view before its children. A TextView that
     * doesn't match returns null, because it is not a ViewGroup.
     */
    private fun View.findText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }

    /**
     * The type extra selects the reset-password form, as TYPE_BIND_PHONE selects the binding form
     * further down.
     */
    private fun resetPasswordScreen() = Robolectric.buildActivity(
        AccountManagerActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), AccountManagerActivity::class.java)
            .putExtra("type", AccountManagerActivity.TYPE_RESET_PASSWORD)
    ).setup().get()

    @Test
    fun personalTabOpensAccountAndSetting() {
        // Loaded and settled before MainActivity is built, so the main screen finds the list at
        // start-up.
        UserViewModel().loadAppList(false)
        TestBackend.settle()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestBackend.settle()
        activity.binding.viewPager.currentItem = 2
        TestBackend.settle()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // No settle is needed here, because the clicks record their intents at once.
        activity.findViewById<View>(R.id.accountText).performClick()
        assertEquals(AccountActivity::class.java.name, app.nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.settingText).performClick()
        assertEquals(SettingActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    @Test
    fun resetPasswordWithTheSmsCodeThenLogInWithIt() {
        val activity = resetPasswordScreen()
        // The phone field is prefilled with the logged-in account's mobile.
        assertEquals(MOBILE, activity.binding.phoneText.text.toString())
        activity.binding.getCodeText.performClick()
        TestBackend.settle()
        // The code went to the account's mobile and the countdown holds the button.
        assertFalse(activity.binding.getCodeText.isEnabled)
        // The !! fails the test if no code was recorded for that mobile.
        val code = TestBackend.server.smsCode(MOBILE)!!
        activity.binding.codeEdit.setText(code)
        activity.binding.newPasswordEdit.setText("Changed@2025")
        activity.binding.reNewPasswordEdit.setText("Changed@2025")
        try {
            // The confirm button is found by its text 确认.
            activity.window.decorView.findText("确认")!!.performClick()
            TestBackend.settle()
            assertEquals("修改密码成功", toastText())
            assertTrue(activity.isFinishing)
            val sessions = SessionRepository()
            runBlocking {
                // The old password is rejected and the new one returns code 200, which shows that
                // the change reached the server.
                assertEquals("账号或密码错误", sessions.login(USER, PASSWORD, false).msg)
                assertEquals(200, sessions.login(USER, "Changed@2025", false).code)
            }
        } finally {
            // The stand-in keeps its users for the whole run: put the password back.
            runBlocking {
                val repository = CustomerRepository()
                // Restoring needs a code: a new one is requested for MOBILE and read back, rather
                // than reusing the earlier one.
                repository.sendSmsCode(MOBILE)
                repository.resetPassword(TestBackend.server.smsCode(MOBILE)!!, USER, PASSWORD)
            }
        }
    }

    @Test
    fun mismatchedPasswordsStopTheSubmit() {
        val activity = resetPasswordScreen()
        // The code value is arbitrary here, because the password mismatch is reported first.
        activity.binding.codeEdit.setText("123456")
        activity.binding.newPasswordEdit.setText("Changed@2025")
        activity.binding.reNewPasswordEdit.setText("Changed@2026")
        activity.window.decorView.findText("确认")!!.performClick()
        TestBackend.settle()
        assertEquals("两次密码输入不一致", toastText())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun messageNotifySwitchFollowsTheProfile() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        TestBackend.settle()
        val switch = activity.findViewById<SettingInfoView>(R.id.newMessagePostView)
        // The switch starts off for this account, and each click flips it once the update settles.
        assertFalse(switch.isChecked())
        switch.performClick()
        TestBackend.settle()
        assertTrue(switch.isChecked())
        switch.performClick()
        TestBackend.settle()
        assertFalse(switch.isChecked())
    }

    @Test
    fun bindPhoneWithAWrongCodeShowsTheServersMessage() {
        val activity = Robolectric.buildActivity(
            AccountManagerActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AccountManagerActivity::class.java)
                .putExtra("type", AccountManagerActivity.TYPE_BIND_PHONE)
        ).setup().get()
        activity.binding.getCodeText.performClick()
        TestBackend.settle()
        val code = TestBackend.server.smsCode(MOBILE)!!
        activity.binding.newPhoneEdit.setText("13600000009")
        // Always picks a code that differs from the issued one: 111111 when the issued code is
        // 000000, otherwise 000000.
        activity.binding.codeEdit.setText(if (code == "000000") "111111" else "000000")
        activity.window.decorView.findText("确认")!!.performClick()
        TestBackend.settle()
        assertEquals("验证码错误或已过期", toastText())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun settingOpensItsScreens() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        TestBackend.settle()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Each click records one intent, and only the next one is checked each time.
        activity.findViewById<View>(R.id.infoCollectionView).performClick()
        assertEquals(UserInfoCollectionActivity::class.java.name, app.nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.systemPermissionView).performClick()
        assertEquals(SystemPermissionManagementActivity::class.java.name, app.nextStartedActivity.component!!.className)
        // 关于我们 and the version list show the manifest's versionName.
        assertTrue(activity.findViewById<View>(R.id.aboutUsView).findText("V3.5.0") != null)
        activity.findViewById<View>(R.id.aboutUsView).performClick()
        val versions = Robolectric.buildActivity(VersionListActivity::class.java, app.nextStartedActivity).setup().get()
        TestBackend.settle()
        assertTrue(versions.window.decorView.findText("当前版本V3.5.0") != null)
        val list = versions.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // The manual measure and layout create the rows, so position 0 has a view holder to click.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(VersionDetailActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }
}
