package com.zendelia.rxk

import android.os.Looper
import androidx.lifecycle.ViewModelStore
import app.asset.KvStore
import com.app.callcenter.call.callstatus.CallStatus
import com.app.callcenter.floating.FloatingViewManager
import com.app.callcenter.floating.FloatingWindowHelper
import com.tencent.mmkv.MMKV
import com.zendelia.rxk.net.UserViewModel
import global.GlobalViewModelHolder
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.BackendServer
import stub.oss.OssServer
import stub.socket.SocketServer
import user.UserManager
import java.lang.reflect.Modifier
import java.nio.file.Files
import java.nio.file.Paths

/**
 * The backend stand-in for tests that run the app: one server for the whole run (ApiClient builds
 * its Retrofit once), started before the first Application is created. Call [start] from a
 * @BeforeClass, [freshStorage] before each test, and [settle] after each action.
 */
object TestBackend {
    /**
     * Started lazily, so the server runs once per JVM. The base-URL property is set when it
     * starts, so the first access must come before the first Application reads it.
     */
    val server: BackendServer by lazy {
        BackendServer(Paths.get("stubs/data/backend.json")).start().also {
            // App reads this when it is created, before any screen.
            System.setProperty("rxk.api.baseUrl", it.baseUrl())
        }
    }

    /** The push server, with the key and iv the app reads (rxk.socket.* or settings.xml). */
    val socket: SocketServer by lazy {
        // Port 0 lets the OS pick a free port. The URL property is set only after start, so the
        // app sees the port actually bound.
        SocketServer(0, setting("key"), setting("iv")).start().also {
            System.setProperty("rxk.socket.url", it.url())
        }
    }

    /** The object storage, with the bucket the app reads (rxk.oss.bucket or settings.xml). */
    val oss: OssServer by lazy {
        OssServer(0, System.getProperty("rxk.oss.bucket") ?: string("oss_bucket")).start().also {
            System.setProperty("rxk.oss.endpoint", it.endpoint())
        }
    }

    private fun setting(name: String): String = System.getProperty("rxk.socket.$name") ?: string("socket_$name")

    /**
     * Takes the text between the named element's opening tag and the next '<'. A name missing from
     * settings.xml fails on the !! rather than yielding a default.
     */
    private fun string(name: String): String =
        Regex("name=\"$name\"[^>]*>([^<]*)<").find(Files.readString(Paths.get("src/main/res/values/settings.xml")))!!.groupValues[1]

    /** The stand-ins, up; the backend's data as the file has it (each test class starts from it). */
    fun start(): BackendServer = server.also { it.reset(); socket; oss }

    /**
     * Each test gets a new Application and files dir, but KvStore and UserManager keep the last
     * test's values: reopen the store over the new files and forget the user.
     */
    fun freshStorage() {
        // KvStore holds its MMKV in a private field. Setting defaultMMKV() here binds it to the
        // current test's files instead of the previous one's.
        KvStore::class.java.getDeclaredField("kv").apply { isAccessible = true }
            .set(KvStore, MMKV.defaultMMKV())
        UserManager.saveUserInfo(null)
        // CallStatus registers its phone-state receiver once per process; the new Application has none.
        CallStatus::class.java.getDeclaredField("registered").apply { isAccessible = true }
            .let { it.set(if (Modifier.isStatic(it.modifiers)) null else CallStatus, false) }
        // The floating icon's helper and its view manager keep the first test's application and
        // window manager: they follow this test's.
        dokit.AppContext::class.java.getDeclaredField("app").apply { isAccessible = true }.set(dokit.AppContext, null)
        // Runs after AppContext.app is cleared, so the helper picks up this test's application.
        FloatingWindowHelper.init(RuntimeEnvironment.getApplication())
        FloatingViewManager::class.java.getDeclaredField("viewManager").apply { isAccessible = true }.set(FloatingViewManager.instance, null)
        // The process-wide GlobalViewModel of the test before goes with its process.
        (GlobalViewModelHolder::class.java.getDeclaredField("store").apply { isAccessible = true }
            .let { it.get(if (Modifier.isStatic(it.modifiers)) null else GlobalViewModelHolder) } as ViewModelStore).clear()
    }

    /**
     * Runs the main looper until it has had nothing to do for quietMillis (network replies arrive
     * from OkHttp's threads), at most maxMillis.
     */
    fun settle(quietMillis: Long = 500, maxMillis: Long = 5000) {
        // The quiet clock starts at the call, so even an idle looper waits quietMillis. That gives
        // replies still on OkHttp threads time to post.
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + maxMillis
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            // With the defaults, this returns once 500 ms pass with nothing queued. It gives up
            // after 5000 ms even if work keeps arriving, with no error.
            if (!looper.isIdle) {
                looper.idle()
                quietSince = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - quietSince >= quietMillis) {
                return
            }
            // The pause lets the network threads run and post their replies between checks.
            Thread.sleep(20)
        }
    }

    /** The PC evokes a call of the logged-in user to that customer (record id): the backend keeps it and the push server sends its `sip` event. */
    fun evoke(customerId: String) = socket.push("sip", server.evoke(UserManager.getUserId(), customerId))

    /** Logs in as the login chain does: token, user info, app list. */
    fun logIn(user: String, password: String): UserViewModel = UserViewModel().apply {
        // Each call is settled before the next, so the previous reply has landed first.
        login(user, password); settle()
        loadUserInfo(); settle()
        loadAppList(false); settle()
    }
}
