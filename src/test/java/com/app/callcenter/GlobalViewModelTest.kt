/*
 * Checks when GlobalViewModel uploads a call recording, by catching the UploadAudioMessage posted
 * on the EventBus after sendUploadTask. Before each test, this object is subscribed and MMKV is
 * set up, so the call-center switch and the upload-without-Wi-Fi flag can be set through
 * CallCenterStore. uploadFailedCall idles the main looper and polls until a result arrives, or
 * returns an empty list once it gives up. An empty list means no upload was tried.
 */
package com.app.callcenter

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import app.asset.KvStore
import com.app.callcenter.bean.CallCenterConfig
import com.app.callcenter.bean.UploadAudioMessage
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV
import global.GlobalViewModelHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import upload.CallCenterStore

@RunWith(RobolectricTestRunner::class)
class GlobalViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val results = mutableListOf<UploadAudioMessage>()

    /**
     * Receives every upload result posted while this test object is registered.
     */
    @Subscribe
    fun onUpload(message: UploadAudioMessage) {
        // Guarded with the list itself as lock, because the result may be posted from another
        // thread while the test reads the list.
        synchronized(results) { results.add(message) }
    }

    @Before
    fun start() {
        Utils.init(app)
        MMKV.initialize(app)
        // Sets the default MMKV as KvStore's backing instance, so the stores can read what the
        // test writes.
        KvStore::class.java.getDeclaredField("kv").apply { isAccessible = true }.set(KvStore, MMKV.defaultMMKV())
        // Registered before each test and unregistered after, so results never reach an earlier
        // test's instance.
        EventBus.getDefault().register(this)
    }

    @After
    fun stop() = EventBus.getDefault().unregister(this)

    private fun callSwitch(on: Int) =
        CallCenterStore.saveConfig(GsonUtils.fromJson("{\"callSwitch\":$on}", CallCenterConfig::class.java))

    /** Sends the upload task of a failed call, as PcEvokeAppCallFragment does, and waits for its result. */
    private fun uploadFailedCall(id: String): List<UploadAudioMessage> {
        // The id names the recording, while callId carries a phone number and the duration is
        // zero.
        GlobalViewModelHolder.get()!!.sendUploadTask(id, context = app, callId = "13800000001", duration = 0L)
        // Waits up to 100 rounds of 20 ms sleep plus an idle, then returns whatever has arrived,
        // which may be nothing.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // Reads the list under the same lock the subscriber holds while adding.
            if (synchronized(results) { results.isNotEmpty() }) return results
            Thread.sleep(20)
        }
        return results
    }

    @Test
    fun recordingsUploadOnlyWithTheCallCenterOnAndUploadWithoutWifiAllowed() {
        CallCenterStore.uploadWithoutWifi = true
        callSwitch(0)
        // With the switch off, nothing is posted even though uploading without Wi-Fi is allowed.
        assertTrue(uploadFailedCall("r1").isEmpty())
        // The upload flag is not left on after the skipped task.
        assertFalse(GlobalViewModelHolder.get()!!.uploading)

        callSwitch(1)
        // No recording of the call is on the device: the upload is tried and reported as failed.
        val result = uploadFailedCall("r2").single().data
        assertEquals("r2", result?.id)
        assertFalse(result!!.success)
        assertEquals("录音文件上传失败", result.message)
        assertFalse(GlobalViewModelHolder.get()!!.uploading)
    }

    @Test
    fun onMobileDataRecordingsWaitForWifiUnlessAllowed() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Reports a connected mobile network as the active one.
        shadowOf(cm).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED)
        )
        // Marks the active network as cellular in its capabilities, so code that checks transports
        // also sees mobile data.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR) })
        callSwitch(1)
        CallCenterStore.uploadWithoutWifi = false
        // On mobile data with the flag off, the upload waits and posts nothing.
        assertTrue(uploadFailedCall("r3").isEmpty())

        CallCenterStore.uploadWithoutWifi = true
        // With the flag on, the same network lets the upload go ahead and report a result for r4.
        assertEquals("r4", uploadFailedCall("r4").single().data?.id)
    }
}
