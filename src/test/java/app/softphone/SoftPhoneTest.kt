/*
 * Robolectric tests of the soft phone against TestBackend, which is started once for the class.
 * Before each test, phone and audio permissions are granted, a single SIM is set up, storage is
 * reset and the staff logs in with the call-center config loaded. Calls start through CallLauncher
 * or a PC evoke pushed over the backend's socket. The far end is scripted by sip.peer.* system
 * properties, and main-looper time is advanced so its answer, hang-up or refusal happens.
 * Assertions read the call screen's status text, toasts, floating windows, and the backend's JSON
 * store read by reflection.
 */
package app.softphone

import android.Manifest
import android.os.Looper
import android.telephony.SubscriptionManager
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.TextView
import app.callcenter.repo.CallApiRepository
import com.app.callcenter.bean.SoftPhoneStatus
import com.app.callcenter.dialog.SoftCallScreenDialog
import com.app.callcenter.ui.call.CallLauncher
import com.google.gson.JsonObject
import com.zendelia.rxk.MainActivity
import com.zendelia.rxk.R
import com.zendelia.rxk.TestBackend
import com.zendelia.rxk.net.UserViewModel
import com.zendelia.rxk.ui.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SoftPhoneTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The backend is started once for all tests of the class; @JvmStatic makes this a
            // static method, as @BeforeClass needs.
            TestBackend.start()
        }
    }

    /**
     * This is a getter, so each use reads the application Robolectric set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun logIn() {
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT,
        )
        // One SIM: the call goes the way the staff set (SingleCallFragment asks for it only then).
        shadowOf(app.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfos(
            SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setNumber("13900000002")
                .setCarrierName("中国移动").setIccId("89860000000000000002").buildSubscriptionInfo()
        )
        // Storage is cleared before logging in, so each test starts from the same stored data.
        TestBackend.freshStorage()
        val viewModel = TestBackend.logIn("zhangwei", "Zhangwei@2024")
        viewModel.loadCallCenterConfig(false)
        // The config request must finish before an activity is launched, so the soft phone sees
        // the call-center settings.
        TestBackend.settle()
    }

    @After
    fun peer() {
        // These properties are JVM-wide; without clearing them, a scripted answer, hang-up or
        // refusal would carry into the next test.
        listOf("sip.peer.answer", "sip.peer.hangup", "sip.peer.refuse").forEach { System.clearProperty(it) }
    }

    /**
     * setup() runs the activity through create, start and resume; settle lets the requests it
     * sends finish.
     */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { TestBackend.settle() }

    private fun idle(millis: Long) {
        // idleFor moves the main looper's clock forward and runs the posts that come due, such as
        // the scripted peer's events.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        TestBackend.settle()
    }

    /**
     * The safe cast gives null when no call screen is attached, so status() returns null instead
     * of throwing.
     */
    private fun callScreen(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentByTag("SoftCallScreenDialog") as? SoftCallScreenDialog

    private fun status(activity: MainActivity) =
        callScreen(activity)?.dialog?.findViewById<TextView>(com.app.callcenter.R.id.statusText)?.text?.toString()

    /** The staff's call way becomes the soft phone (as the personal tab's call-way dialog saves it). */
    private fun useSoftPhone() {
        UserViewModel().switchPcEvoke(true, 0, null)
        TestBackend.settle()
    }

    /** The stand-in's store, as its routes change it. */
    private fun data() = stub.backend.BackendServer::class.java.getDeclaredField("data").apply { isAccessible = true }.get(TestBackend.server) as JsonObject

    /**
     * Each call is turned into a JsonObject; the tests take last() as the call just placed.
     */
    private fun calls() = data().getAsJsonObject("callCenter").getAsJsonArray("calls").map { it.asJsonObject }

    @Test
    fun theSeatRegistersAfterLoginAndDropsAtLogout() {
        launch()
        // After launch, the logged-in seat reports Ready; opening LoginActivity is what drops it
        // to Stop.
        assertEquals(SoftPhoneStatus.Ready, SoftPhoneManager.status)
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        // idle() runs the tasks already due without moving the clock.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SoftPhoneStatus.Stop, SoftPhoneManager.status)
    }

    @Test
    fun aSeatCallRingsTalksAndEndsOnTheCallScreenLeavingARecord() {
        useSoftPhone()
        // The idle(1000) and idle(3000) below move the clock past these values, so the answer
        // comes first and the hang-up later.
        System.setProperty("sip.peer.answer", "1000")
        System.setProperty("sip.peer.hangup", "3000")
        val activity = launch()
        CallLauncher.startCall(activity.supportFragmentManager, "100001", clue = false)
        TestBackend.settle()
        assertEquals("系统已发起呼叫，请等待接通.....", status(activity))
        idle(1000)
        assertEquals("通话已接通，请及时接听.....", status(activity))
        val mute = callScreen(activity)!!.dialog!!.findViewById<TextView>(com.app.callcenter.R.id.muteText)
        // The mute button's label switches to its cancel text once it is tapped.
        mute.performClick()
        assertEquals("取消静音", mute.text.toString())
        idle(3000)
        // The test passes whether the dialog is gone or only hidden.
        assertNull(callScreen(activity)?.dialog?.takeIf { it.isShowing })
        val call = calls().last()
        // The record holds the number the backend keeps for data id "100001", not the id itself.
        assertEquals("13500000001", call.get("linkNumber").asString)
        assertEquals("100001", call.get("linkDataId").asString)
        assertEquals(1, call.get("callStatus").asInt)
    }

    @Test
    fun aRefusedCallShowsWhyAndTheIconLeadsBackToACall() {
        useSoftPhone()
        // With a refusal scripted, the call fails and the failure text below is shown as a toast.
        System.setProperty("sip.peer.refuse", "NO_ROUTE_DESTINATION")
        val activity = launch()
        CallLauncher.startCall(activity.supportFragmentManager, "100003", clue = false)
        TestBackend.settle()
        idle(100)
        // The toast's view holds its text in android.R.id.message.
        assertEquals("404呼叫失败", ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString())

        // A call the far end leaves ringing: the call screen is closed, the status icon floats
        // over the main screen, and tapping it opens the call screen again.
        System.clearProperty("sip.peer.refuse")
        CallLauncher.startCall(activity.supportFragmentManager, "100004", clue = false)
        TestBackend.settle()
        // Closing the screen while the call still rings leaves the call up and shows the floating
        // status instead.
        callScreen(activity)!!.dialog!!.findViewById<View>(com.app.callcenter.R.id.closeImage).performClick()
        idle(500)
        val global = WindowManagerGlobal.getInstance()
        // single() makes the test fail unless exactly one window on screen holds a status text
        // view, which is the floating icon.
        val icon = global.viewRootNames.mapNotNull { global.getRootView(it)?.findViewById<TextView>(com.app.callcenter.R.id.statusText) }.single()
        assertEquals("呼叫中", icon.text.toString())
        // The user taps the status: its layout (statusLayout) takes the tap.
        (icon.parent as View).performClick()
        TestBackend.settle()
        assertTrue(callScreen(activity)!!.dialog!!.isShowing)
        // Cancelling ends the ringing call so it does not stay up after the test; idle lets the
        // hang-up finish.
        callScreen(activity)!!.dialog!!.findViewById<View>(com.app.callcenter.R.id.cancelText).performClick()
        idle(500)
    }

    @Test
    fun aCallThePcEvokesIsPlacedAndItsReportsAreTaken() {
        useSoftPhone()
        // The personal tab's switch lets the app take the PC's calls.
        data().getAsJsonObject("personal")?.remove("502@1001")
        // The switch is saved through the repository call, with no handling of the result.
        UserViewModel().launch(block = { CallApiRepository().setCallEvokeWithPc2() }, success = {})
        TestBackend.settle()
        System.setProperty("sip.peer.answer", "500")
        val activity = launch()
        // The evoke is pushed over the socket, so the test waits until the app has connected; an
        // evoke sent earlier would reach no client.
        waitFor { TestBackend.socket.clientCount() == 1 }
        // This pushes a PC call request for data id "100010" to the connected app.
        TestBackend.evoke("100010")
        waitFor { callScreen(activity) != null }
        assertEquals("系统已发起呼叫，请等待接通.....", status(activity))
        idle(500)
        val call = calls().last()
        val acks = data().getAsJsonObject("softPhone").getAsJsonArray("acks").map { it.asJsonObject }
        // The last acknowledgement the app sent carries the ticket of the call it placed, with the
        // event status the app reports for starting the call.
        assertEquals(call.get("ticket").asString, acks.last().get("ticket").asString)
        assertEquals("rc_initiate_call", acks.last().get("evokeEventStatus").asString)
        assertEquals("13500000010", call.get("linkNumber").asString)
        callScreen(activity)!!.dialog!!.findViewById<View>(com.app.callcenter.R.id.cancelText).performClick()
        idle(500)
        // The call's up-and-down report and the hang-up of its ticket were taken.
        assertEquals(listOf(1, true), listOf(call.get("callStatus").asInt, call.get("ticketClosed")?.asBoolean))
    }

    /**
     * This polls on real time for up to 10 seconds, letting the backend settle on each pass. The
     * final assert fails the test if the condition still does not hold.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            TestBackend.settle(200, 1000)
        }
        assertTrue(condition())
    }
}
