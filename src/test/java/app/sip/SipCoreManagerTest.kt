/*
 * Drives the shared SIP manager through a login and a logout and records each registration
 * callback as a string in events. Every step is followed by idling the main looper, so the
 * callbacks have arrived before the list is checked. A logout and a clear happen before the real
 * login, so only this test's events are counted.
 */
package app.sip

import android.os.Looper
import callback.CallCallback
import callback.RegistrationCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SipCoreManagerTest {
    /**
     * Collects the callbacks in arrival order; onUnregistered adds its flag, so a logout shows up
     * as "unregistered true".
     */
    private val events = ArrayList<String>()

    @Test
    fun loginRegistersAndLogoutDropsTheRegistration() {
        // The same instance comes back for the application, so it may already be initialised and
        // registered from another test.
        val manager = SipCoreManager.getOrCreate(RuntimeEnvironment.getApplication())
        val registration = object : RegistrationCallback {
            override fun onRegistered() { events.add("registered") }
            override fun onConnecting() { events.add("connecting") }
            override fun onError(errorMessage: String) { events.add("error") }
            override fun onUnregistered(message: Boolean) { events.add("unregistered $message") }
        }
        manager.initialize(registration, object : CallCallback {
            override fun onOutgoingProgress() {}
            override fun onOutgoingRinging() {}
            override fun onStreamChanged(withVideo: Boolean) {}
            override fun onCallResult(isTimeout: Boolean, message: String?) {}
        })
        // The manager is one shared instance whose initialize() skips once the core runs, so the
        // callback is put in place here whichever test initialised it first; a registration left
        // by that test is dropped before counting events.
        SipCoreManager::class.java.getDeclaredField("registrationCallback").apply { isAccessible = true }.set(manager, registration)
        // Drops any registration an earlier test left behind; its callbacks are then cleared by
        // the clear below.
        manager.logout()
        shadowOf(Looper.getMainLooper()).idle()
        events.clear()

        // Takes a SIP number, a password and a host, in that order; the host here is the local
        // machine.
        manager.login("8002", "seat8002", "localhost")
        shadowOf(Looper.getMainLooper()).idle()
        // Registration reports connecting before registered, and no error.
        assertEquals(listOf("connecting", "registered"), events)

        manager.logout()
        shadowOf(Looper.getMainLooper()).idle()
        // Logout adds one event on top of the login's two; earlier events stay, because the list
        // is not cleared again.
        assertEquals(listOf("connecting", "registered", "unregistered true"), events)
    }
}
