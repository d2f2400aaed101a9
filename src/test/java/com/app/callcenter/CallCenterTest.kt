package com.app.callcenter

import android.Manifest
import android.content.Intent
import com.app.callcenter.ui.call.CallLauncher
import com.zendelia.rxk.MainActivity
import com.zendelia.rxk.TestBackend
import com.zendelia.rxk.net.UserViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CallCenterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun logIn(user: String, password: String) {
        TestBackend.freshStorage()
        val viewModel = UserViewModel()
        viewModel.login(user, password)
        TestBackend.settle()
        viewModel.loadUserInfo()
        TestBackend.settle()
        viewModel.loadAppList(false)
        TestBackend.settle()
        viewModel.loadCallCenterConfig(false)
        TestBackend.settle()
    }

    @Before
    fun grant() {
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG,
        )
    }

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { TestBackend.settle() }

    @Test
    fun simCallDialsTheNumber() {
        logIn("lihua", "Lihua@2024")
        val activity = launch()
        CallLauncher.startCall(activity.supportFragmentManager, "c001", null, "13500000001", false)
        TestBackend.settle()
        var intent: Intent? = shadowOf(app).nextStartedActivity
        while (intent != null && intent.action != Intent.ACTION_CALL) intent = shadowOf(app).nextStartedActivity
        assertEquals("tel:13500000001", intent?.data.toString())
    }
}
