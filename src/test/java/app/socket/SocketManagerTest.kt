/*
 * Starts a local socket server with a fixed key pair and connects the socket manager to it after
 * storing the same or a different pair in SocketConfig. A listener records each reported status as
 * true or false. Since the client reports on the main looper, waitFor idles that looper in a loop
 * until the expected state arrives. SocketManager is a shared object, so the listener is
 * unregistered and the server stopped after each test.
 */
package app.socket

import android.os.Looper
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.socket.SocketServer

@RunWith(RobolectricTestRunner::class)
class SocketManagerTest {
    /**
     * Port 0 lets the system choose a free port; server.url() gives the address it actually bound.
     */
    private val server = SocketServer(0, "0123456789abcdef", "abcdef9876543210").start()
    private val states = ArrayList<Boolean>()
    private val listener = object : SocketStatusListener {
        override fun onStatusChanged(connected: Boolean, errMsg: String?) {
            states.add(connected)
        }
    }

    /**
     * Without this, the shared manager would keep calling this test's listener during later tests.
     */
    @After
    fun stop() {
        SocketManager.unRegisterSocketStatusChangeListener(listener)
        server.stop()
    }

    // Runs the main looper (where the client reports) until the condition holds.
    private fun waitFor(condition: () -> Boolean) {
        // Gives up after ten seconds; the final assert then fails instead of hanging the test.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // Checks once more after the loop, so a timeout fails here.
        assertTrue(condition())
    }

    @Test
    fun disconnectLeavesTheSocketDisconnected() {
        // SocketConfig and the manager read their settings from MMKV, so it must be initialised
        // before they are used.
        MMKV.initialize(RuntimeEnvironment.getApplication())
        SocketManager.registerSocketStatusChangeListener(listener)

        // Never connected: nothing to close, nothing reported.
        SocketManager.disconnect()
        shadowOf(Looper.getMainLooper()).idle()
        // A disconnect with no open socket reports nothing, so the list stays empty.
        assertEquals(emptyList<Boolean>(), states)

        SocketConfig.set(server.url(), "0123456789abcdef", "abcdef9876543210")
        SocketManager.connect()
        // Both sides have to agree: the server sees one client and the listener has seen exactly
        // one true.
        waitFor { server.clientCount() == 1 && states == listOf(true) }

        SocketManager.disconnect()
        // Only the last state is checked, since the list already holds the earlier true.
        waitFor { server.clientCount() == 0 && states.last() == false }
    }

    @Test
    fun aClientWithAnotherKeyIsRefused() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        SocketManager.registerSocketStatusChangeListener(listener)
        // The first key differs from the server's, while the second one matches.
        SocketConfig.set(server.url(), "fedcba9876543210", "abcdef9876543210")
        SocketManager.connect()
        waitFor { states.isNotEmpty() }
        // The refused connection is reported as a single false, with no true before it.
        assertEquals(listOf(false), states)
        assertEquals(0, server.clientCount())
        SocketManager.disconnect()
    }
}
