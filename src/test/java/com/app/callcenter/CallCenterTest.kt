package com.app.callcenter

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.app.callcenter.adapter.CallLogAdapter
import com.app.callcenter.ui.CallLogFragment
import com.app.callcenter.ui.QuickCallActivity
import com.app.callcenter.dialog.PhoneNumberSetDialog
import com.app.callcenter.dialog.AudioPlayDialog
import com.zendelia.rxk.AudioDecoder
import android.os.Looper
import android.view.KeyEvent
import android.widget.SeekBar
import java.time.Duration
import com.app.common.dialog.SimpleChooseDialog
import com.chad.library.adapter4.BaseQuickAdapter
import android.widget.EditText
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.util.ReflectionHelpers
import com.app.callcenter.ui.call.CallLauncher
import com.zendelia.rxk.MainActivity
import com.zendelia.rxk.TestBackend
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
            // Starts the shared backend once for the class; each logIn resets its storage.
            TestBackend.start()
        }
    }

    /**
     * A getter, so it is read fresh each time it is used.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The config has to be loaded and settled, because the call flows read it from the store.
     */
    private fun logIn(user: String, password: String) {
        TestBackend.freshStorage()
        val viewModel = TestBackend.logIn(user, password)
        viewModel.loadCallCenterConfig(false)
        TestBackend.settle()
    }

    @Before
    fun grant() {
        // Grants the phone and call-log permissions up front, so the call flows go ahead without a
        // permission prompt.
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG,
        )
    }

    /**
     * Builds the main activity through to resumed, then lets its backend requests finish.
     */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { TestBackend.settle() }

    /** The number of the call intent started since the last look, or null. */
    private fun dialled(): String? {
        // Each read takes the next started activity off the queue, so a later call only sees
        // intents started after this one.
        var intent: Intent? = shadowOf(app).nextStartedActivity
        while (intent != null && intent.action != Intent.ACTION_CALL) intent = shadowOf(app).nextStartedActivity
        // Returns the data URI's scheme-specific part, which is the dialled number without the
        // scheme.
        return intent?.data?.schemeSpecificPart
    }

    /**
     * Walks the view tree depth first and collects the text of every TextView it reaches.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun callLog(activity: MainActivity, customerId: String): CallLogFragment {
        val fragment = CallLogFragment.newInstance(customerId)
        // commitNow adds the fragment at once, so its view exists when this returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        TestBackend.settle()
        return fragment
    }

    @Test
    fun simCallFromACustomerDialsAndTheCallLogShowsIt() {
        logIn("lihua", "Lihua@2024")
        val activity = launch()
        // Arguments are the fragment manager, customer id "100001", a null, the number and false.
        CallLauncher.startCall(activity.supportFragmentManager, "100001", null, "13500000001", false)
        TestBackend.settle()
        assertEquals("13500000001", dialled())
        // Reads the items from the call log's adapter, after the log has loaded for the customer.
        val records = (callLog(activity, "100001").view!!.findViewById<RecyclerView>(com.app.base.R.id.recyclerView).adapter as CallLogAdapter).items
        // The new call (not connected) above the earlier connected ones (other tests share the stand-in).
        assertEquals(0, records.first().callStatus)
        // Earlier entries come from other tests sharing the backend, so they are only checked to
        // be non-empty and connected.
        assertTrue(records.drop(1).isNotEmpty() && records.drop(1).all { it.callStatus == 1 })
        assertTrue(records.all { it.linkNumber == "13500000001" })
    }

    @Test
    fun preCheckRefusalShowsItsMessageAndDialsNothing() {
        // 张伟 has no dial number set.
        logIn("zhangwei", "Zhangwei@2024")
        val activity = launch()
        CallLauncher.startCall(activity.supportFragmentManager, "100002", null, "13500000002", false)
        TestBackend.settle()
        // The call flow runs inside a fragment tagged "SingleCallFragment", which puts the refusal
        // dialog in its child manager.
        val call = activity.supportFragmentManager.findFragmentByTag("SingleCallFragment")!!
        val dialog = call.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        // The message is searched for anywhere in the dialog's view tree.
        assertTrue(texts(dialog.dialog!!.window!!.decorView).contains("请先设置拨号号码"))
        // A refused call starts no call intent.
        assertNull(dialled())
    }

    @Test
    fun quickDialDialsAValidNumber() {
        logIn("lihua", "Lihua@2024")
        // visible() attaches the window, so the keypad can be measured and laid out.
        val activity = Robolectric.buildActivity(QuickCallActivity::class.java).setup().visible().get()
        TestBackend.settle()
        val keys = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // An explicit size lets the recycler view lay out its key views.
        keys.measure(0, 0); keys.layout(0, 0, 1080, 1920)
        @Suppress("UNCHECKED_CAST")
        val adapter = keys.adapter as BaseQuickAdapter<String, *>
        // Finds a key by its label in the adapter's items and passes that position to the
        // activity's click handler.
        fun press(key: String) = activity.onClick(adapter, keys, adapter.items.indexOf(key))
        "13600000009".forEach { press(it.toString()) }
        press("call")
        TestBackend.settle()
        // An eleven-digit number starting with 13 is dialled as typed.
        assertEquals("13600000009", dialled())
    }

    /** Picks the first entry of the chooser the view opens. */
    private fun choose(dialog: DialogFragment, id: Int) {
        dialog.dialog!!.findViewById<View>(id).performClick()
        TestBackend.settle()
        // The chooser is the one choose dialog the view opens in the dialog's child manager.
        val chooser = dialog.childFragmentManager.fragments.filterIsInstance<SimpleChooseDialog<*>>().single()
        // Calls the private item-click handler with null adapter and view, so only position 0
        // matters.
        ReflectionHelpers.callInstanceMethod<Unit>(chooser, "onItemClick",
            ReflectionHelpers.ClassParameter.from(BaseQuickAdapter::class.java, null),
            ReflectionHelpers.ClassParameter.from(View::class.java, null),
            ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, 0))
        TestBackend.settle()
    }

    @Test
    fun simNumberSetBecomesTheDialNumber() {
        // 王芳 has no number, so her calls are refused until she sets one.
        logIn("wangfang", "Wangfang@2024")
        val activity = launch()
        var set: String? = null
        // The callback receives the number once OK succeeds.
        val dialog = PhoneNumberSetDialog.newInstance(1, null).setOnNumberCallback { set = it }
        dialog.show(activity.supportFragmentManager, "PhoneNumberSetDialog")
        TestBackend.settle()
        dialog.dialog!!.findViewById<EditText>(R.id.contentEdit).setText("13700000003")
        // The two pickers are filled one after the other, before the OK press.
        choose(dialog, R.id.blackText)
        choose(dialog, R.id.lineText)
        dialog.dialog!!.findViewById<View>(R.id.okText).performClick()
        TestBackend.settle()
        assertEquals("13700000003", set)
        // With the number saved, the same kind of call that was refused for 张伟 now dials.
        CallLauncher.startCall(activity.supportFragmentManager, "100002", null, "13500000002", false)
        TestBackend.settle()
        assertEquals("13500000002", dialled())
    }

    @Test
    fun theCallLogPlaysARecordingAndSeeksInIt() {
        // Installs the audio decoder the test environment needs before any playback.
        AudioDecoder.install()
        logIn("lihua", "Lihua@2024")
        val log = callLog(launch(), "100001")
        val list = log.view!!.findViewById<RecyclerView>(com.app.base.R.id.recyclerView)
        // cdr0001 is the entry with a served recording.
        val row = (list.adapter as CallLogAdapter).items.indexOfFirst { it.id == "cdr0001" }
        list.scrollToPosition(row)
        // The target row has to be laid out before its view holder can be found.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.playImage).performClick()
        TestBackend.settle()
        // The play button opens the player dialog in the call log's child fragment manager.
        val dialog = log.childFragmentManager.fragments.filterIsInstance<AudioPlayDialog>().single().dialog!!
        fun progress() = dialog.findViewById<TextView>(R.id.progressTimeText).text.toString()
        // ExoPlayer reads the served 3-second file on its own threads and plays it to the end.
        fun playUntil(shown: String) {
            repeat(100) {
                if (progress() == shown && !dialog.findViewById<View>(R.id.playStatusImage).isSelected) return
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
        }
        playUntil("00:03")
        assertEquals("00:03", progress())
        assertEquals("00:03", dialog.findViewById<TextView>(R.id.totalTimeText).text.toString())
        // The user moves the bar back: playback goes on from there to the end.
        val bar = dialog.findViewById<SeekBar>(R.id.seekBar)
        // One step left on the bar moves the position back, so the progress falls from 00:03 to
        // 00:02.
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
        assertEquals("00:02", progress())
        playUntil("00:03")
        assertEquals("00:03", progress())
        // The dialog stays open after playing to the end a second time.
        assertTrue(dialog.isShowing)
    }
}
