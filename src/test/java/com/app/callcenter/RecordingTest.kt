/*
 * Robolectric tests of call recordings. Dialing from the app creates a local call record, the
 * phone produces a call-log entry and sometimes a recording file, and after the call center's
 * refresh the backend's playback path shows whether the recording was uploaded. logIn runs before
 * every test: it grants the phone and storage permissions, adds shared storage, saves the upload
 * setting and turns on auto-recording. dial must run before PhoneCalls.call, logCall or record,
 * because it creates the call id that playback and the wait list look up. A recording that misses
 * the refresh stays in WaitUploadRecordActivity until its row's upload is tapped.
 */
package com.app.callcenter

import android.Manifest
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callrecord.CallRecordBase
import app.callrecord.DefaultRecordImpl
import app.callrecord.InCallUiRecordImpl
import com.app.callcenter.net.CallApiService
import com.app.callcenter.bean.WaitUploadCallRecordBean
import com.app.callcenter.ui.WaitUploadRecordActivity
import com.chad.library.adapter4.BaseQuickAdapter
import com.app.callcenter.ui.call.CallLauncher
import com.zendelia.rxk.MainActivity
import com.zendelia.rxk.PhoneCalls
import com.zendelia.rxk.TestBackend
import kotlinx.coroutines.runBlocking
import net.ApiClient
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import upload.CallCenterStore
import upload.LocalRecordCache
import java.io.File
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RecordingTest {
    companion object {
        /**
         * The backend starts once for the whole class; each test then resets its storage in logIn.
         */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The customer's number. dial, PhoneCalls and the matcher test all pass this same value, so a
     * recording is tied to the call through it.
     */
    private val number = "13500000001"

    @Before
    fun logIn() {
        // Grants the permissions to the application before any activity is built, so every screen
        // the tests open already holds them.
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.MANAGE_EXTERNAL_STORAGE,
        )
        // PhoneCalls is installed before the backend storage is reset and before login, so later
        // dial and call steps work against it.
        PhoneCalls.install()
        TestBackend.freshStorage()
        // The device's shared storage (recordings, folders), and the app's uid known to the package manager.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard")
        // The app's uid is registered with the package manager first, because the app-op mode
        // below is set for that uid and package pair.
        shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
        app.getSystemService(android.app.AppOpsManager::class.java).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
            app.applicationInfo.uid, app.packageName, android.app.AppOpsManager.MODE_ALLOWED)
        // Logs in and loads the call-center configuration with false; settle follows, so this work
        // is done before the upload setting is saved.
        TestBackend.logIn("lihua", "Lihua@2024").loadCallCenterConfig(false)
        TestBackend.settle()
        // Uploading is on (1) for every test; aRefusedCredentialLeavesTheRecordingWaiting later
        // saves 0 to turn it off on the server.
        recordingUpload(1)
        // Uploads are allowed without Wi-Fi, so the upload step in these tests is not held back by
        // the network type.
        CallCenterStore.uploadWithoutWifi = true
        // The phone records its calls (as ticked in the auto-recording prompt).
        CallCenterStore.setAutoRecordEnabled(true)
    }

    /** The staff's "upload recordings" setting, as CallRecordSettingActivity saves it. */
    private fun recordingUpload(on: Int) {
        // The setting goes through the view model, then settle, so the server already holds the
        // value when the test continues.
        CallViewModel().updateCallRecordSettings(on)
        TestBackend.settle()
    }

    /** Dials the customer's number from the app (a SIM call) and returns the call's record id. */
    private fun dial(activity: MainActivity): String {
        // Starts the SIM call to number. "100001" and the null argument are passed to CallLauncher
        // as they stand.
        CallLauncher.startCall(activity.supportFragmentManager, "100001", null, number, false)
        TestBackend.settle()
        // The call's id is the last entry in the local record cache, so no other call may be added
        // between startCall and this read; the !! throws if the cache is null.
        return LocalRecordCache.records!!.last().callId
    }

    /** The call center's refresh after a call (5 s after it starts monitoring). */
    private fun refresh() {
        // Moves the main looper 6 s ahead, past the 5 s delay, so the refresh runs. The longer
        // quiet window and the 15 s cap leave time for the upload it starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        TestBackend.settle(quietMillis = 1500, maxMillis = 15000)
    }

    private fun playback(id: String): String? = runBlocking {
        // Asks the backend for the call's audio path. The result is null when there is no data or
        // no fileUrl entry, which is how the tests spot a recording that was not uploaded.
        ApiClient.createService(CallApiService::class.java).geCallAudioPath(id).data?.get("fileUrl")
    }

    @Test
    fun theRecordingOfACallIsFoundUploadedAndPlayedBack() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestBackend.settle()
        val id = dial(activity)
        // A 5-long call that also leaves a recording file; the file is kept so its bytes can be
        // compared with the download.
        val recording = PhoneCalls.call(number, 5)
        refresh()
        val url = playback(id)!!
        // The URL is also the failure message; it must sit under the storage endpoint's record
        // prefix.
        assertTrue(url, url.startsWith(TestBackend.oss.endpoint() + "/rxk-records/record/"))
        // Downloads the uploaded object and requires exactly the recorded bytes.
        assertArrayEquals(recording.readBytes(), URL(url).readBytes())
    }

    /** Opens the wait list: the calls still lacking their recording. */
    private fun waitList() = Robolectric.buildActivity(WaitUploadRecordActivity::class.java).setup().get().also { TestBackend.settle() }

    @Suppress("UNCHECKED_CAST")
    private fun rows(list: WaitUploadRecordActivity) =
        (list.findViewById<RecyclerView>(com.app.base.R.id.recyclerView).adapter as BaseQuickAdapter<WaitUploadCallRecordBean, *>).items

    /** Taps the upload of the call's row. */
    private fun upload(list: WaitUploadRecordActivity, id: String) {
        val recycler = list.findViewById<RecyclerView>(com.app.base.R.id.recyclerView)
        // The row is found by call id; the list must already be laid out for
        // findViewHolderForAdapterPosition to return that row's holder.
        val position = rows(list).indexOfFirst { it.id == id }
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.uploadText).performClick()
        // Same wider settle window as refresh, because tapping upload starts a network upload.
        TestBackend.settle(quietMillis = 1500, maxMillis = 15000)
    }

    @Test
    fun aCallWithoutItsRecordingWaitsUntilUploadedFromTheWaitList() {
        val id = dial(Robolectric.buildActivity(MainActivity::class.java).setup().get().also { TestBackend.settle() })
        // The call is logged with no recording, so refresh finds nothing to upload and the call
        // stays on the wait list with a blank audio path.
        PhoneCalls.logCall(number, 5)
        refresh()
        assertNull(playback(id))
        assertTrue(rows(waitList()).single { it.id == id }.audioPath.isNullOrBlank())

        // The recording turns up in the folder: the wait list finds it and uploads it by hand.
        PhoneCalls.record(number, 5)
        // A new wait list is opened so it searches the folder again and now fills the row's
        // audioPath.
        val list = waitList()
        assertFalse(rows(list).single { it.id == id }.audioPath.isNullOrBlank())
        upload(list, id)
        // After the upload the row is gone from the same activity's list, and playback now gives a
        // storage URL.
        assertTrue(rows(list).none { it.id == id })
        assertTrue(playback(id)!!.startsWith(TestBackend.oss.endpoint()))
    }

    @Test
    fun aRefusedCredentialLeavesTheRecordingWaiting() {
        val id = dial(Robolectric.buildActivity(MainActivity::class.java).setup().get().also { TestBackend.settle() })
        PhoneCalls.logCall(number, 5)
        refresh()
        PhoneCalls.record(number, 5)
        // The backend hands out credentials that have already expired: the storage answers 403.
        val recordings = (TestBackend.server.javaClass.getDeclaredField("data").apply { isAccessible = true }
            .get(TestBackend.server) as com.google.gson.JsonObject).getAsJsonObject("recordings")
        // Reads the server's private data object by reflection and sets recordings.stsSeconds to
        // -60, so the credentials it hands out have already expired.
        recordings.addProperty("stsSeconds", -60)
        // The finally block puts 240 back even when an assertion fails, so the second half of this
        // test gets valid credentials again.
        try {
            val list = waitList()
            upload(list, id)
            // A refused upload keeps the row on the wait list and leaves the call with no playback
            // path.
            assertTrue(rows(list).any { it.id == id })
            assertNull(playback(id))
        } finally {
            recordings.addProperty("stsSeconds", 240)
        }
        // Upload turned off on the server: it issues no storage credentials, the storage refuses.
        recordingUpload(0)
        val list = waitList()
        upload(list, id)
        assertTrue(rows(list).any { it.id == id })
        assertNull(playback(id))
        // Once the refused upload is over, the global view model must not be left in its uploading
        // state.
        assertFalse(global.GlobalViewModelHolder.get()!!.uploading)
    }

    @Test
    fun aPhoneKeepingItsRecordingsUnderRecordingsIsSearchedThere() {
        // Creates the folder on external storage; getRecordDir must then answer with that path
        // relative to the storage root.
        File(android.os.Environment.getExternalStorageDirectory(), "Recordings/Record/Call").mkdirs()
        assertEquals("Recordings/Record/Call", InCallUiRecordImpl().getRecordDir())
    }

    @Test
    fun aRecordingMatchesByNumberAndByTimeWithinTheCall() {
        val matcher: CallRecordBase = DefaultRecordImpl()
        val dir = File(app.filesDir, "rec").apply { mkdirs() }
        // Call start in milliseconds; each file's last-modified time is placed relative to it.
        val start = 1_000_000_000L
        fun file(name: String, modified: Long) = File(dir, name).apply { writeText("x"); setLastModified(modified) }
        // The file name carries the number and the file was modified 3000 ms after start, inside
        // the call, so it matches.
        assertTrue(matcher.isMatchingRecord(file("13500000001_a.wav", start + 3000), "冯涛", number, start, 5))
        // No number in the name, but the contact name passed in is there, so it still matches.
        assertTrue(matcher.isMatchingRecord(file("冯涛 通话.wav", start + 3000), "冯涛", number, start, 5))
        // Another number in the name, at a time inside the call: no match.
        assertFalse(matcher.isMatchingRecord(file("13900000000_b.wav", start + 3000), "冯涛", number, start, 5))
        // The right number, but modified 1000 ms before the call began: no match, so the time
        // check is applied too.
        assertFalse(matcher.isMatchingRecord(file("13500000001_c.wav", start - 1000), "冯涛", number, start, 5))
    }
}
