/*
 * Drives the round-call loop end to end under Robolectric against the in-process TestBackend. Each
 * test logs in, starts a task from the task list, and reads the numbers the loop dials from the
 * queued ACTION_CALL intents. It ends each call with a pair of phone-state broadcasts. setUp
 * clears the singleton managers and the CallStatus listeners left by earlier tests, grants the
 * phone and storage permissions, and snapshots the backend's task array, which restoreTasks puts
 * back after every test. Tests can therefore edit stored tasks in place without affecting the next
 * one.
 */
package com.app.callcenter.ui.round

import android.Manifest
import android.content.Intent
import android.telephony.TelephonyManager
import android.view.View
import app.softphone.SoftPhoneManager
import app.upload.RoundCallManager
import com.app.callcenter.R
import com.app.callcenter.call.callstatus.CallStatus
import com.app.callcenter.dialog.RoundCallIdleDialog
import com.app.callcenter.ui.round.RoundCallTaskTest.Companion.storedTask
import com.zendelia.rxk.MainActivity
import com.zendelia.rxk.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RoundCallLoopTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        RoundCallTaskTest.logIn()
        // Granted before any activity is built in the test, so no permission prompt comes between
        // starting a task and the first dial.
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_AUDIO
        )
        RoundCallManager.reset()
        // No soft-phone call of a test before is still in progress, and its round-call fragment no longer listens.
        SoftPhoneManager.reset()
        // Field.get needs a null receiver for a static field and the CallStatus object otherwise;
        // the modifier check picks the right one, so the list is found however the object stores
        // it, and is then emptied.
        CallStatus::class.java.getDeclaredField("listeners").apply { isAccessible = true }
            .let { (it.get(if (java.lang.reflect.Modifier.isStatic(it.modifiers)) null else CallStatus) as MutableList<*>).clear() }
        // deepCopy is required: tests change stored task objects in place with addProperty, so
        // keeping a plain reference would restore the array with those edits still in it.
        tasksBefore = roundCalls().getAsJsonArray("tasks").deepCopy()
        // The device's shared storage, which the storage-permission check reads.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard")
        // Maps the app's own uid to its package name in the shadow package manager, so a lookup of
        // packages for that uid finds this app.
        shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
    }

    /**
     * Set in setUp before every test body and read only by restoreTasks.
     */
    private lateinit var tasksBefore: com.google.gson.JsonArray

    /**
     * Reads the private data field of TestBackend.server by reflection and returns its live
     * roundCalls object; adding a new tasks array to it replaces the whole list at once.
     */
    private fun roundCalls() = (TestBackend.server.javaClass.getDeclaredField("data").apply { isAccessible = true }
        .get(TestBackend.server) as com.google.gson.JsonObject).getAsJsonObject("roundCalls")

    /** The tests after this one find the tasks as they were before it. */
    @After
    fun restoreTasks() = roundCalls().add("tasks", tasksBefore)

    /** The numbers dialled so far (the SIM path's call intents). */
    private fun dialled(): List<String> {
        // Each nextStartedActivity call removes one intent from the queue, so a later call returns
        // only numbers dialled since the last one; intents of other actions are dropped along the
        // way.
        val numbers = mutableListOf<String>()
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            // For a tel: URI the scheme-specific part is the bare number, which is what the
            // assertions compare.
            if (intent.action == Intent.ACTION_CALL) numbers.add(intent.data!!.schemeSpecificPart)
        }
        return numbers
    }

    /** The phone goes off hook and back to idle: the call the loop placed is over. */
    private fun callEnds() {
        // OFFHOOK then IDLE, in that order, with a settle after each, so the work triggered by one
        // state finishes before the next broadcast.
        for (state in listOf(TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE)) {
            app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state))
            TestBackend.settle()
        }
    }

    /**
     * Builds MainActivity first, then the task list, and taps the status image of the task with
     * that id; the returned list activity's fragment manager is where the idle countdown dialog
     * appears.
     */
    private fun startTask(taskId: String): RoundCallTaskActivity {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        TestBackend.settle()
        val list = Robolectric.buildActivity(RoundCallTaskActivity::class.java).setup().get()
        TestBackend.settle()
        val task = list.adapter.items.first { it.id == taskId }
        // A bare View given the statusImage id is enough, since the item-child click handler is
        // called directly with the row's item and position 0.
        list.onItemChildClick(task, View(list).apply { id = R.id.statusImage }, 0)
        TestBackend.settle()
        return list
    }

    @Test
    fun theLoopDialsEachNumberWithTheIdleCountdownBetween() {
        val list = startTask("9003")
        // The first number of the task is dialled as soon as the task starts, with no further tap.
        assertEquals(listOf("13600000015"), dialled())
        callEnds()
        // last() takes the newest idle dialog in case more than one has been added; it shows the
        // next contact's name.
        val idle = list.supportFragmentManager.fragments.filterIsInstance<RoundCallIdleDialog>().last()
        assertEquals("郑爽", idle.requireView().findViewById<android.widget.TextView>(R.id.nameText).text.toString())
        // Advancing the main looper three seconds runs the countdown out, after which the second
        // number is dialled with no tap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        TestBackend.settle()
        assertEquals(listOf("13600000016"), dialled())
        callEnds()
        val task = storedTask("9003")!!
        // After the last call ends, both contacts have linkStatus 1, the task's roundCallSwitch is
        // 0 and no session is left.
        assertEquals(listOf(1, 1), task.getAsJsonArray("contacts").map { it.asJsonObject.get("linkStatus").asInt })
        assertEquals(0, task.get("roundCallSwitch").asInt)
        assertNull(RoundCallManager.getSession())
    }

    @Test
    fun aNumberOfACustomerEndsInWritingThatCustomersFollowUp() {
        // The task's first number was added from the customer list: it is related to 孔静, whom lihua follows.
        storedTask("9003")!!.getAsJsonArray("contacts")[0].asJsonObject.apply {
            // The relate fields set here are what the loop later passes on as the follow-up's
            // customerId.
            addProperty("relateShopOrderId", "100017")
            addProperty("relateShopOrderName", "孔静")
        }
        startTask("9003")
        callEnds()
        // generateSequence stops at the first null, so this drains the whole queue, including the
        // earlier call intent; single() then requires exactly one follow-up screen.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        val follow = started.single { it.component?.className == com.zendelia.rxk.ui.WriteFollowActivity::class.java.name }
        assertEquals("100017", follow.getStringExtra("customerId"))
    }

    /** Taps the idle countdown's button with that id. */
    private fun idleTap(list: RoundCallTaskActivity, id: Int) {
        // Clicks the view with that id in the newest idle dialog, then settles so the backend
        // requests started by the tap complete.
        list.supportFragmentManager.fragments.filterIsInstance<RoundCallIdleDialog>().last().requireView().findViewById<View>(id).performClick()
        TestBackend.settle()
    }

    @Test
    fun recallDialsTheLastNumberAgainAndEndShutsTheTaskDownMidway() {
        // The countdown runs (the settings test may have turned it off for this task).
        storedTask("9001")!!.addProperty("notCountDownFlag", 0)
        val list = startTask("9001")
        assertEquals(listOf("13600000011"), dialled())
        callEnds()
        // The recall button dials the number just called again instead of moving on to the next
        // one.
        idleTap(list, R.id.callLastText)
        assertEquals(listOf("13600000011"), dialled())
        callEnds()
        // The end button stops the task partway through.
        idleTap(list, R.id.endCallText)
        val task = storedTask("9001")!!
        assertEquals(listOf(0, 3), listOf(task.get("roundCallSwitch").asInt, task.get("status").asInt))
        // The three contacts are left with linkStatus 1, 0 and 1, and the session is cleared.
        assertEquals(listOf(1, 0, 1), task.getAsJsonArray("contacts").map { it.asJsonObject.get("linkStatus").asInt })
        assertNull(RoundCallManager.getSession())
        // Fifteen seconds of looper time with nothing dialled shows that no countdown or redial is
        // still pending once the task is ended.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(15))
        TestBackend.settle()
        assertEquals(emptyList<String>(), dialled())
    }
}
