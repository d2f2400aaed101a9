/*
 * Logs in against the test backend, fetches the call-center config and saves it through
 * CallCenterStore, then reads it back. The check is that the stored copy keeps the tenant app id
 * and the user's seat values. It also checks that saving null clears the store. The saved token
 * has to be in place before the config request, since the request depends on it.
 */
package app.callcenter.repo

import app.session.SessionRepository
import app.token.TokenCache
import com.zendelia.rxk.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import upload.CallCenterStore

@RunWith(RobolectricTestRunner::class)
class CallApiRepositoryTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.start()
        }
    }

    @Test
    fun callCenterConfigFromTheServerIsKeptInTheStore() = runBlocking {
        // Resets the backend's storage so earlier tests leave no state behind.
        TestBackend.freshStorage()
        // The App's interceptor sends the saved token.
        TokenCache.save(SessionRepository().login("zhangwei", "Zhangwei@2024", false).data)

        // What UserViewModel.loadCallCenterConfig does with the answer.
        CallCenterStore.saveConfig(CallApiRepository().getCallCenterConfig().data)

        val stored = CallCenterStore.getCallCenterConfig()
        assertEquals("cc1001", stored?.callCenterAppId)
        // The user's own seat in the tenant overlays the tenant's settings.
        assertEquals(1, stored?.seatSwitch)
        assertEquals("8002", stored?.sipInfo?.sipNum)
        // Null is accepted and clears the config, so the next read returns null.
        CallCenterStore.saveConfig(null)
        assertNull(CallCenterStore.getCallCenterConfig())
    }
}
