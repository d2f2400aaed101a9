/*
 * Covers the round-call task screens against TestBackend: the list with its filter and delete, the
 * detail pages, creating a task from typed numbers or from rows picked in the customer list, the
 * checks on added numbers, and the settings dialog. The companion's helpers are shared with
 * RoundCallLoopTest. logIn resets storage and runs login, user info and the app list, settling
 * after each request. storedTask reads a task straight from the backend's data by reflection, so
 * assertions see what the server holds rather than what a screen shows. dialog and toast read the
 * newest dialog and toast text.
 */
package com.app.callcenter.ui.round

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.app.callcenter.R
import com.app.callcenter.dialog.AddRoundCallTaskResultDialog
import com.app.callcenter.dialog.RoundCallSettingDialog
import com.google.gson.JsonObject
import com.zendelia.rxk.TestBackend
import com.zendelia.rxk.net.UserViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RoundCallTaskTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.start()
        }

        /** The stand-in's task with that id, as it holds it now. */
        fun storedTask(id: String): JsonObject? = TestBackend.server.let { server ->
            val data = server.javaClass.getDeclaredField("data").apply { isAccessible = true }.get(server) as JsonObject
            // asJsonObject returns the stored element itself, so callers that add properties
            // change the task the backend holds. The id is compared as a string, and null comes
            // back when no task has it, as after a delete.
            data.getAsJsonObject("roundCalls").getAsJsonArray("tasks").map { it.asJsonObject }.firstOrNull { it.get("id").asString == id }
        }

        /**
         * freshStorage runs first so no session from an earlier test survives, and every request
         * is followed by a settle so the next step starts only after its result is in.
         */
        fun logIn() {
            TestBackend.freshStorage()
            val viewModel = UserViewModel()
            viewModel.login("lihua", "Lihua@2024")
            TestBackend.settle()
            viewModel.loadUserInfo()
            TestBackend.settle()
            // The user info can still be missing after one settle; up to ten more settles are run,
            // one per check, and the loop gives up silently if it never appears.
            repeat(10) { if (user.UserManager.getUserInfo() == null) TestBackend.settle() }
            viewModel.loadAppList(false)
            TestBackend.settle()
        }

        /**
         * reified keeps T's class at runtime for filterIsInstance; last() returns the most
         * recently added dialog of that type and throws if there is none.
         */
        inline fun <reified T : DialogFragment> dialog(fm: FragmentManager): T =
            fm.fragments.filterIsInstance<T>().last()

        /**
         * Null when no toast has been shown yet or its view has no message TextView.
         */
        fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    @Before
    fun setUp() = logIn()

    /**
     * Task names in adapter order, i.e. as the list currently shows them after any filter.
     */
    private fun tasks(activity: RoundCallTaskActivity) = activity.adapter.items.map { it.taskName }

    /** Adds a number through the add dialog of the creating screen. */
    private fun addNumber(activity: FragmentActivity, name: String, phone: String) {
        activity.findViewById<View>(R.id.addPhoneNumberText).performClick()
        TestBackend.settle()
        // The add dialog is assumed to be the fragment added last; if an earlier dialog were left
        // open, this cast would find that one instead.
        val dialog = activity.supportFragmentManager.fragments.last() as DialogFragment
        val view = dialog.requireView()
        view.findViewById<EditText>(R.id.nameEdit).setText(name)
        view.findViewById<EditText>(R.id.phoneEdit).setText(phone)
        view.findViewById<View>(R.id.okText).performClick()
        TestBackend.settle()
    }

    @Test
    fun taskListShowsTheTenantsTasksFiltersAndDeletes() {
        val list = Robolectric.buildActivity(RoundCallTaskActivity::class.java).setup().get()
        TestBackend.settle()
        // containsAll rather than equality, since the list can hold more tasks than these two.
        assertTrue(tasks(list).containsAll(listOf("老客户回访", "展会线索跟进")))
        val followUp = list.adapter.items.first { it.taskName == "展会线索跟进" }
        assertEquals(4, followUp.callRoundTaskStatus)
        assertEquals("张伟", followUp.staffName)

        // The filter's status (overdue, not done) keeps only that task.
        list.findViewById<View>(R.id.filterLayout).performClick()
        TestBackend.settle()
        val filter = dialog<com.app.callcenter.dialog.TaskFilterDialog>(list.supportFragmentManager)
        val status = filter.requireView().findViewById<com.app.common.view.GridTitleRecyclerView>(R.id.statusRecyclerView)
        // Selects only the status item whose content matches the overdue entry and clears every
        // other one before confirming.
        status.items.forEach { it.selected = it.content == "逾期未完成" }
        filter.requireView().findViewById<View>(R.id.okText).performClick()
        TestBackend.settle()
        assertEquals(listOf("展会线索跟进"), tasks(list))

        // Deleting asks first, then the task leaves the list and the stand-in.
        val view = View(list).apply { id = R.id.deleteText }
        // The item-child handler is called directly with a bare view carrying the deleteText id;
        // it opens a confirmation whose OK is clicked below as the last fragment.
        list.onItemChildClick(followUp, view, 0)
        TestBackend.settle()
        list.supportFragmentManager.fragments.last().requireView().findViewById<View>(R.id.okText).performClick()
        TestBackend.settle()
        assertEquals(emptyList<String>(), tasks(list))
        // The deleted task is gone from the backend too, not only from the adapter.
        assertEquals(null, storedTask("9002"))
    }

    @Test
    fun detailShowsWaitingAndContactedNumbers() {
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), RoundCallTaskDetailActivity::class.java).putExtra("taskId", "9001")
        val detail = Robolectric.buildActivity(RoundCallTaskDetailActivity::class.java, intent).setup().get()
        TestBackend.settle()
        // pages[0] is the first page; moving the ViewPager2 to item 1 creates the second, which is
        // then found as the detail fragment that is not pages[0].
        val pages = detail.supportFragmentManager.fragments.filterIsInstance<RoundCallTaskDetailFragment>()
        assertEquals(listOf("陈明", "赵丽"), pages[0].adapter.items.map { it.name })
        detail.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager).currentItem = 1
        TestBackend.settle()
        val contacted = detail.supportFragmentManager.fragments.filterIsInstance<RoundCallTaskDetailFragment>().first { it !== pages[0] }
        assertEquals(listOf("孙强"), contacted.adapter.items.map { it.name })
    }

    @Test
    fun taskMadeFromTwoNumbersShowsInTheList() {
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), RoundCallOperationActivity::class.java).putExtra("self", true)
        val create = Robolectric.buildActivity(RoundCallOperationActivity::class.java, intent).setup().get()
        TestBackend.settle()
        create.findViewById<EditText>(R.id.taskNameText).setText("新品推介")
        addNumber(create, "王刚", "13700001111")
        addNumber(create, "刘洋", "13700002222")
        // The counter reads 2 once both numbers are accepted.
        assertEquals("2", create.findViewById<TextView>(R.id.numberText).text.toString())
        create.findViewById<View>(R.id.commitText).performClick()
        TestBackend.settle()
        // A visible success view in the result dialog is what shows the task was created.
        val result = dialog<AddRoundCallTaskResultDialog>(create.supportFragmentManager)
        assertEquals(View.VISIBLE, result.requireView().findViewById<View>(R.id.successText).visibility)

        val list = Robolectric.buildActivity(RoundCallTaskActivity::class.java).setup().get()
        TestBackend.settle()
        val made = list.adapter.items.first { it.taskName == "新品推介" }
        assertEquals(2, made.phoneTotal)
        assertEquals("李华", made.staffName)
        // The new task is listed with both numbers, the logged-in user as its staff, and
        // callRoundTaskStatus 1.
        assertEquals(1, made.callRoundTaskStatus)
    }

    @Test
    fun aRepeatedOrInvalidNumberIsRefusedAndNoNumberBlocksTheTask() {
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), RoundCallOperationActivity::class.java).putExtra("self", true)
        val create = Robolectric.buildActivity(RoundCallOperationActivity::class.java, intent).setup().get()
        TestBackend.settle()
        // Committing before any number is added only shows a hint toast.
        create.findViewById<View>(R.id.commitText).performClick()
        assertEquals("请添加轮呼号码", toast())
        // A seven-digit number is refused with a toast and its dialog stays open; it is dismissed
        // by hand so the next addNumber finds a new dialog as the last fragment.
        addNumber(create, "王刚", "1370000")
        assertEquals("请输入正确的手机号码", toast())
        (create.supportFragmentManager.fragments.last() as DialogFragment).dismissNow()
        addNumber(create, "王刚", "13700003333")
        // The same number under another name is refused, and the counter stays at the one accepted
        // number.
        addNumber(create, "王强", "13700003333")
        assertEquals("号码13700003333已存在，请勿重复添加", toast())
        assertEquals("1", create.findViewById<TextView>(R.id.numberText).text.toString())
    }

    @Test
    fun settingsAreSentAndReadBack() {
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), RoundCallTaskDetailActivity::class.java).putExtra("taskId", "9001")
        val detail = Robolectric.buildActivity(RoundCallTaskDetailActivity::class.java, intent).setup().get()
        TestBackend.settle()
        // first() is the first detail page; its settings dialog is shown in that fragment's
        // childFragmentManager, not in the activity's.
        val waiting = detail.supportFragmentManager.fragments.filterIsInstance<RoundCallTaskDetailFragment>().first()
        waiting.requireView().findViewById<View>(R.id.roundSettingLayout).performClick()
        TestBackend.settle()
        val setting = dialog<RoundCallSettingDialog>(waiting.childFragmentManager)
        assertEquals("5秒", setting.requireView().findViewById<TextView>(R.id.intervalText).text.toString())
        setting.requireView().findViewById<View>(R.id.noIntervalText).performClick()
        setting.requireView().findViewById<View>(R.id.sureText).performClick()
        TestBackend.settle()
        // The setting reaches the backend as notCountDownFlag 1 and RoundCallManager's config as
        // noIntervalTime true; RoundCallLoopTest sets the flag back to 0 for this task before
        // relying on the countdown.
        assertEquals(1, storedTask("9001")!!.get("notCountDownFlag").asInt)
        assertEquals(true, app.upload.RoundCallManager.getConfig()?.noIntervalTime)
    }

    @Test
    fun rowsChosenInTheCustomerListBecomeATask() {
        val main = Robolectric.buildActivity(com.zendelia.rxk.MainActivity::class.java).setup().get()
        TestBackend.settle()
        // Depth-first list of a view and all its descendants, used to find the bottom tab and the
        // action button by their text.
        fun views(view: View): List<View> =
            listOf(view) + if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
        views(main.binding.bottomLayout).filterIsInstance<TextView>().single { it.text == "客户" }.performClick()
        TestBackend.settle()
        val list = main.supportFragmentManager.fragments.filterIsInstance<com.zendelia.rxk.ui.customer.CustomerManageListFragment>().single()
        val recycler = list.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView bind its rows, so view
        // holders for positions 0 and 1 exist.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        recycler.layout(0, 0, 1080, 1920)
        // The first two adapter items are kept to compare, in order, with the contacts of the task
        // that gets created.
        @Suppress("UNCHECKED_CAST")
        val rows = (recycler.adapter as com.chad.library.adapter4.BaseQuickAdapter<HashMap<String, Any>, *>).items.take(2)
        (0..1).forEach {
            recycler.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.selectImage).performClick()
            Thread.sleep(600) // the row's taps are debounced
        }
        views(list.requireView()).filterIsInstance<TextView>().first { it.text == "轮呼" }.performClick()
        TestBackend.settle()
        val result = dialog<AddRoundCallTaskResultDialog>(main.supportFragmentManager)
        assertEquals(View.VISIBLE, result.requireView().findViewById<View>(R.id.successText).visibility)

        val tasks = Robolectric.buildActivity(RoundCallTaskActivity::class.java).setup().get()
        TestBackend.settle()
        // The created task is found by a name starting with the logged-in user's display name and
        // by its two numbers.
        val made = tasks.adapter.items.first { it.taskName.startsWith("李华") && it.phoneTotal == 2 }
        val contacts = storedTask(made.id)!!.getAsJsonArray("contacts").map { it.asJsonObject }
        // Contacts keep the order of the picked rows: each name comes from a row's realName and
        // each relateShopOrderId from its id.
        assertEquals(rows.map { it["realName"] }, contacts.map { it.get("name").asString })
        assertEquals(rows.map { it["id"] }, contacts.map { it.get("relateShopOrderId").asString })
    }
}
