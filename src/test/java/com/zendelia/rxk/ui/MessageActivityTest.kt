package com.zendelia.rxk.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.app.callcenter.ui.round.RoundCallTaskDetailActivity
import com.zendelia.rxk.MainActivity
import com.zendelia.rxk.R
import com.zendelia.rxk.TestBackend
import com.zendelia.rxk.adapter.MainMessageAdapter
import com.zendelia.rxk.adapter.MessageDetailAdapter
import com.zendelia.rxk.net.UserViewModel
import com.zendelia.rxk.ui.customer.CustomerDetailActivity
import com.zendelia.rxk.ui.message.MessageActivity
import com.zendelia.rxk.ui.message.MessageDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Each test reads or changes the messages of its own user (the stand-in keeps them for the run). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class MessageActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.start()
        }
    }

    private fun logIn(user: String, password: String) {
        TestBackend.freshStorage()
        TestBackend.logIn(user, password)
    }

    /** The activity the last tap started, built from its intent. */
    private fun <T : Activity> started(type: Class<T>): ActivityController<T> {
        // nextStartedActivity takes the intent the last tap started; the class-name check fails
        // the test if a different screen was opened.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        // Setup takes the activity through create, start and resume; settling then waits for its
        // requests to answer.
        return Robolectric.buildActivity(type, intent).setup().also { TestBackend.settle() }
    }

    /** Home, then its message icon. */
    private fun openMessages(): Pair<ActivityController<MainActivity>, ActivityController<MessageActivity>> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        TestBackend.settle()
        main.get().findViewById<View>(R.id.msgImage).performClick()
        // Home is paused so that resume can be driven again later, when the badge is checked.
        main.pause()
        return main to started(MessageActivity::class.java)
    }

    private fun row(activity: Activity, position: Int): View =
        activity.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Finds the first adapter item with that group name. If none matches, the index is -1, so row
     * gets no view holder and fails.
     */
    private fun groupRow(list: MessageActivity, name: String): View =
        row(list, (list.findViewById<RecyclerView>(R.id.recyclerView).adapter as MainMessageAdapter).items.indexOfFirst { it.groupName == name })

    private fun openGroup(list: ActivityController<MessageActivity>, name: String): ActivityController<MessageDetailActivity> {
        groupRow(list.get(), name).performClick()
        list.pause()
        return started(MessageDetailActivity::class.java)
    }

    private fun messages(detail: Activity) =
        (detail.findViewById<RecyclerView>(R.id.recyclerView).adapter as MessageDetailAdapter).items

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * Collects every view under the decor view whose text contains the string; the framework
     * compares it case-insensitively.
     */
    private fun shownWithText(activity: Activity, shown: String) =
        ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, shown, View.FIND_VIEWS_WITH_TEXT) }

    private fun latestToast(): String {
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text.toString()
    }

    @Test
    fun theListShowsEachTypesUnreadCount() {
        logIn("lihua", "Lihua@2024")
        val list = openMessages().second.get()
        // The first four rows are the four message types; a hidden unread count is recorded as an
        // empty string.
        val counts = (0 until 4).map { row(list, it) }.associate {
            text(it, R.id.msgTypeText) to it.findViewById<TextView>(R.id.unReadText).let { count -> if (count.isShown) count.text.toString() else "" }
        }
        assertEquals(mapOf("系统通知" to "1", "客户通知" to "5", "日程提醒" to "1", "审批通知" to ""), counts)
        assertEquals("管理员将你添加到群呼任务年终促销任务起始日期为2026-12-15-2026-12-31", text(groupRow(list, "系统通知"), R.id.descText))
        // With no messages to report, the approval type falls back to the no-new-messages text.
        assertEquals("暂无新消息", text(groupRow(list, "审批通知"), R.id.descText))
    }

    @Test
    fun openingATypeMarksItsMessagesReadAndTheBadgeDrops() {
        logIn("wangfang", "Wangfang@2024")
        val (main, list) = openMessages()
        // The home badge shows while this user has unread messages.
        val badge = main.get().findViewById<View>(R.id.unReadView)
        assertEquals(View.VISIBLE, badge.visibility)
        val detail = openGroup(list, "客户通知")
        // Ten to a page, newest first; the next page brings the last two.
        assertEquals((listOf(5001, 5002) + (5004..5011)).map { it.toString() }, messages(detail.get()).map { it.id })
        // The load-more listener is read from SmartRefreshLayout's private field and called
        // directly, as scrolling to the end would trigger it.
        val refresh = detail.get().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        (SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener").apply { isAccessible = true }.get(refresh) as OnLoadMoreListener).onLoadMore(refresh)
        TestBackend.settle()
        assertEquals(listOf("5012", "5013"), messages(detail.get()).map { it.id }.takeLast(2))
        assertEquals(12, messages(detail.get()).size)
        // Closing the detail and resuming the list makes the list read the counts again, now with
        // this type's messages marked read.
        detail.pause().stop().destroy()
        list.resume()
        TestBackend.settle()
        assertEquals(View.GONE, groupRow(list.get(), "客户通知").findViewById<View>(R.id.unReadText).visibility)
        list.pause().stop().destroy()
        // Resuming home rereads its unread state; with everything read, the badge hides.
        main.resume()
        TestBackend.settle()
        assertEquals(View.GONE, badge.visibility)
    }

    @Test
    fun aDeletedMessageIsGoneOnTheNextRead() {
        logIn("zhangwei", "Zhangwei@2024")
        val (_, list) = openMessages()
        val detail = openGroup(list, "系统通知").get()
        // The edit control is found by its text and must be the only view matching it; tapping it
        // shows the delete bar and the row checkboxes.
        shownWithText(detail, "编辑").single().performClick()
        val delete = detail.findViewById<View>(R.id.deleteText)
        assertEquals(View.VISIBLE, delete.visibility)
        // Nothing chosen: the stand-in refuses, as the server does.
        delete.performClick()
        TestBackend.settle()
        assertEquals("请选择要删除的消息", latestToast())
        row(detail, 0).findViewById<View>(R.id.checkbox).performClick()
        // numberText shows how many messages are checked.
        assertEquals("已选1条", text(detail.window.decorView, R.id.numberText))
        delete.performClick()
        TestBackend.settle()
        // The list is read again from the stand-in after the delete.
        assertEquals(listOf("4002"), messages(detail).map { it.id })
    }

    @Test
    fun aCustomerNoticeOpensThatCustomersDetailAndARoundCallOneItsTask() {
        logIn("zhangwei", "Zhangwei@2024")
        val detail = openGroup(openMessages().second, "客户通知").get()
        // The first customer notice for this user links to a customer record.
        row(detail, 0).findViewById<View>(R.id.seeText).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CustomerDetailActivity::class.java.name, intent.component!!.className)
        assertEquals("100001", intent.getStringExtra("id"))
        // id and tableCode come from the notice and are passed on as they stand.
        assertEquals("9c99f25a97f34da4858ea60c8adb8d", intent.getStringExtra("tableCode"))
        // The record store's 100001, whose owner is 张伟.
        val customer = Robolectric.buildActivity(CustomerDetailActivity::class.java, intent).setup().get()
        TestBackend.settle()
        assertEquals(1, shownWithText(customer, "归属人：张伟").size)
        // A round-call notice opens its task; in a tenant without the round-call app it refuses with the code's message.
        TestBackend.settle() // past the click debounce, which the rows' links share
        // Row 1 is a round-call notice; under the logged-in tenant it opens the task.
        row(detail, 1).findViewById<View>(R.id.seeText).performClick()
        val task = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(RoundCallTaskDetailActivity::class.java.name, task.component!!.className)
        assertEquals("9002", task.getStringExtra("taskId"))
        // A separate UserViewModel switches the session to tenant 1002 and reloads that tenant's
        // app list.
        val session = UserViewModel()
        session.loadTenant("1002", false)
        TestBackend.settle()
        session.loadAppList(false)
        TestBackend.settle()
        // The same link now only shows the refusal toast and starts nothing.
        row(detail, 1).findViewById<View>(R.id.seeText).performClick()
        assertEquals("暂无轮呼权限", latestToast())
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
