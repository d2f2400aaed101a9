/*
 * Checks the login screen's account and SMS flows against TestBackend, starting each test from
 * fresh storage and no cached token. accountLogin fills the binding's fields, optionally ticks the
 * agreement, taps login and settles. The assertions then read the latest toast, TokenCache,
 * UserManager and the next started activity. The last test sets up a soft-phone line and an active
 * call before the screen opens, then checks that opening the screen tears both down.
 */
package com.zendelia.rxk.ui.login

import android.os.Looper
import android.widget.TextView
import app.sip.SipCoreManager
import app.softphone.SoftPhoneManager
import com.app.callcenter.bean.SoftPhoneCallStatus
import com.app.callcenter.bean.SoftPhoneSession
import org.linphone.core.Core
import app.token.TokenCache
import com.zendelia.rxk.MainActivity
import com.zendelia.rxk.R
import com.zendelia.rxk.TestBackend
import com.zendelia.rxk.dialog.OrganChooseDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import user.UserManager

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.start()
        }
    }

    @Before
    fun setUp() {
        TestBackend.freshStorage()
        // With the token cleared, any token seen later can only come from the test's own login.
        TokenCache.save(null)
    }

    private fun open(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    private fun LoginActivity.accountLogin(account: String, password: String, agree: Boolean = true) {
        binding.accountEdit.setText(account)
        binding.passwordEdit.setText(password)
        // One click ticks the agreement box in a new activity, and agree = false leaves it
        // unticked.
        if (agree) binding.protocolCheckBox.performClick()
        binding.loginText.performClick()
        TestBackend.settle()
    }

    /**
     * Reads the message TextView inside the latest toast's view. Gives null when no toast was
     * shown or that view has no such text.
     */
    private fun toastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun accountLoginWithTwoTenantsPicksOneAndOpensMain() {
        val activity = open()
        activity.accountLogin("zhangwei", "Zhangwei@2024")
        // An account with two tenants gets the organisation chooser instead of going straight to
        // the main screen.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<OrganChooseDialog>().single()
        val organs = dialog.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.organRecyclerView)
        // The manual measure and layout pass creates view holders; without it,
        // findViewHolderForAdapterPosition returns null.
        organs.measure(0, 0); organs.layout(0, 0, 1080, 1920)
        // Position 1 picks the second tenant before confirming.
        organs.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        dialog.requireView().findViewById<TextView>(R.id.okText).performClick()
        TestBackend.settle()
        assertEquals("张伟", UserManager.getUserInfo()?.realName)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun wrongPasswordShowsTheServersMessageAndStays() {
        val activity = open()
        activity.accountLogin("lihua", "wrong")
        assertEquals("账号或密码错误", toastText())
        // isNullOrEmpty accepts both a cleared token and one that was never set.
        assertTrue(TokenCache.get().isNullOrEmpty())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun emptyAccountOrUncheckedAgreementSendsNothing() {
        val empty = open()
        empty.accountLogin("", "Lihua@2024")
        assertEquals("请输入账号", toastText())
        val unchecked = open()
        unchecked.accountLogin("lihua", "Lihua@2024", agree = false)
        assertEquals("请阅读并勾选协议", toastText())
        // No request started: the loading flag of either view model was never set.
        assertNull(empty.viewModel.messageLiveData.value)
        assertNull(unchecked.viewModel.messageLiveData.value)
        assertTrue(TokenCache.get().isNullOrEmpty())
    }

    @Test
    fun smsLoginWithTheIssuedCodeOpensMain() {
        val activity = open()
        val binding = activity.binding
        // Switches the screen to SMS login so that the phone and code fields are used.
        binding.loginTypeText.performClick()
        binding.phoneEdit.setText("13800000001")
        binding.getCodeText.performClick()
        TestBackend.settle()
        assertEquals("获取验证码成功", toastText())
        // The button stays disabled while the countdown runs after a successful send.
        assertFalse(binding.getCodeText.isEnabled)
        // The code is read from the server's record for that number, so the test needs no fixed
        // code.
        binding.codeEdit.setText(TestBackend.server.smsCode("13800000001"))
        binding.protocolCheckBox.performClick()
        binding.loginText.performClick()
        TestBackend.settle()
        assertNotNull(TokenCache.get())
        assertEquals("李华", UserManager.getUserInfo()?.realName)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun openingLoginDropsThePreviousUsersSoftPhoneLineAndCall() {
        // Logs the soft-phone client in, then idles the main looper so work posted by the login
        // runs before the account count is read.
        SoftPhoneManager.client.login("8002", "seat8002", "localhost")
        shadowOf(Looper.getMainLooper()).idle()
        SoftPhoneManager.currentSession = SoftPhoneSession(phone = "13800000009", serverType = 1, clue = false)
        SoftPhoneManager.callStatus = SoftPhoneCallStatus.CallConnected
        // Reads SipCoreManager's private core field by reflection to count linphone accounts;
        // renaming that field breaks this test at runtime.
        val core = SipCoreManager::class.java.getDeclaredField("core").apply { isAccessible = true }.get(SoftPhoneManager.client) as Core
        assertEquals(1, core.accountList.size)
        // Only opening the login screen happens between the two checks. The account removal, the
        // cleared session and the CallEnd status must therefore come from its start-up.
        open()
        assertEquals(0, core.accountList.size)
        assertNull(SoftPhoneManager.currentSession)
        assertEquals(SoftPhoneCallStatus.CallEnd, SoftPhoneManager.callStatus)
    }
}
