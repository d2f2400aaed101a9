package app.callcenter.repo

import app.asset.KvStore
import app.session.SessionRepository
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import net.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.backend.BackendServer
import upload.CallCenterStore
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class CallApiRepositoryTest {
    private val server = BackendServer(Paths.get("stubs/data/backend.json")).start()
    private var token: String? = null

    @After
    fun stop() = server.stop()

    @Test
    fun callCenterConfigFromTheServerIsKeptInTheStore() = runBlocking {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        KvStore::class.java.getDeclaredField("kv").apply { isAccessible = true }.set(KvStore, MMKV.defaultMMKV())
        ApiClient.setBaseUrl(server.baseUrl()).addInterceptor2 { chain ->
            chain.proceed(chain.request().newBuilder().header(BackendServer.TOKEN_HEADER, "Bearer $token").build())
        }
        token = SessionRepository().login("zhangwei", "Zhangwei@2024", false).data

        // What UserViewModel.loadCallCenterConfig does with the answer.
        CallCenterStore.saveConfig(CallApiRepository().getCallCenterConfig().data)

        val stored = CallCenterStore.getCallCenterConfig()
        assertEquals("cc1001", stored?.callCenterAppId)
        // The user's own seat in the tenant overlays the tenant's settings.
        assertEquals(1, stored?.seatSwitch)
        assertEquals("8002", stored?.sipInfo?.sipNum)
        CallCenterStore.saveConfig(null)
        assertNull(CallCenterStore.getCallCenterConfig())
    }
}
