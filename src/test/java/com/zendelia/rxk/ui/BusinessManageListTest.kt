/*
 * Robolectric tests of the customer, clue and sea lists and the home overview. Home shortcuts
 * start BusinessManageListActivity, and the bottom tab shows CustomerManageListFragment. Rows are
 * read from the list fragment's CustomerAdapter, and batch actions are driven by selecting rows
 * and tapping the bottom bar's labels. Screens started for a result are answered by hand with
 * receiveResult. Dialogs are found by walking the windows on screen, topmost first, and the main
 * looper is run ahead so delayed posts fire. Tests that change rows use fixed ids that the other
 * tests leave alone.
 */
package com.zendelia.rxk.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.app.common.bean.StringChooseItem
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.zendelia.rxk.MainActivity
import com.zendelia.rxk.R
import com.zendelia.rxk.TestBackend
import com.zendelia.rxk.adapter.CustomerAdapter
import com.zendelia.rxk.adapter.CustomerDataOverviewAdapter
import com.zendelia.rxk.base.BaseHashMapBatchListFragment
import com.zendelia.rxk.dialog.DeleteCustomerReasonDialog
import com.zendelia.rxk.ui.customer.CustomerManageListFragment
import com.zendelia.rxk.net.UserViewModel
import com.zendelia.rxk.ui.clue.ClueCustomerCreateActivity
import app.pass.repository.PassAppRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.time.YearMonth

@RunWith(RobolectricTestRunner::class)
class BusinessManageListTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Started once per class; each test resets storage and logs in again.
            TestBackend.start()
        }
    }

    @Before
    fun logIn() {
        TestBackend.freshStorage()
        TestBackend.logIn("lihua", "Lihua@2024")
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** Taps the home tab's shortcut and runs the list screen it starts. */
    private fun openFromHome(shortcut: Int): FragmentActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestBackend.settle()
        main.findViewById<View>(shortcut).performClick()
        // The intent comes from the application's shadow and is built as
        // BusinessManageListActivity, whichever shortcut was tapped.
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(BusinessManageListActivity::class.java, intent).setup().get().also { TestBackend.settle() }
    }

    /**
     * Matches the one batch list fragment the screen hosts, whatever its row type; single() throws
     * otherwise.
     */
    private fun list(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<BaseHashMapBatchListFragment<*>>().single()

    /**
     * Every list used here is read through CustomerAdapter; its items are maps keyed by field
     * code.
     */
    private fun rows(activity: FragmentActivity) =
        (list(activity).requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as CustomerAdapter).items

    private fun names(activity: FragmentActivity) = rows(activity).map { it["realName"] }

    private fun select(activity: FragmentActivity, vararg positions: Int) {
        val recycler = list(activity).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Width exactly 1080 and height at most 1920: only the rows that fit get view holders, so
        // a position beyond the first screen gives null and the !! throws.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        recycler.layout(0, 0, 1080, 1920)
        positions.forEach {
            recycler.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.selectImage).performClick()
            // The pause puts each tap past the debounce, so a second row's tap is not dropped.
            Thread.sleep(600) // the row's taps are debounced
        }
    }

    /** Pulls up for the next page: the refresh layout calls its load-more listener. */
    private fun loadMore(activity: FragmentActivity) {
        val layout = list(activity).requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // Reads SmartRefreshLayout's private mLoadMoreListener by reflection and calls it
        // directly, as a pull-up would.
        val listener = SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener").apply { isAccessible = true }
        (listener.get(layout) as OnLoadMoreListener).onLoadMore(layout)
        TestBackend.settle()
    }

    /**
     * The view itself and all its descendants, shown or not.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** Taps the bottom bar's action with that label. */
    private fun action(activity: FragmentActivity, label: String) {
        // Searches only the list fragment's view; the first text view with that label gets the
        // click.
        views(list(activity).requireView()).filterIsInstance<TextView>().first { it.text == label }.performClick()
        TestBackend.settle()
    }

    /** Answers the staff chooser the list started, as ChooseStaffActivity does. */
    private fun chooseStaff(activity: FragmentActivity, staffId: String) {
        // Takes the pending for-result start off the queue and checks it targets the staff chooser
        // by class name.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ChooseStaffActivityName, request.intent.component!!.className)
        // The result carries the type marker and the chosen id, and copies requestCode from the
        // request's own extra.
        val data = Intent().putExtra("type", "ChooseStaffActivity").putExtra("selectedId", staffId)
            .putExtra("requestCode", request.intent.getStringExtra("requestCode"))
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data)
        TestBackend.settle()
    }

    private val ChooseStaffActivityName = "com.app.pass.ui.ChooseStaffActivity"

    /**
     * The text of the latest toast's message view; null when no toast was shown.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** The windows on screen, topmost first: the dialogs, then the activity. */
    private fun windows(): List<View> =
        WindowManagerGlobal.getInstance().let { g -> g.viewRootNames.mapNotNull { g.getRootView(it) } }.filter { it.isShown }.reversed()

    /**
     * Skips hidden views and everything under them, so a tap never lands on a view the user cannot
     * see.
     */
    private fun shown(view: View): List<View> =
        if (!view.isShown) emptyList() else listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { shown(view.getChildAt(it)) } else emptyList()

    /**
     * Taps, as a user does, the shown view with that text (or its nearest clickable ancestor), in the
     * topmost window first. The app's clock then runs on a second: a dialog's window lays out its
     * lists on the next frame, and a batch's progress dialog polls on delayed posts.
     */
    private fun tap(text: String) {
        // Topmost window first, so a dialog's view wins over a view with the same text on the
        // activity behind it.
        var view: View = windows().flatMap { shown(it) }.first { it is TextView && it.text.toString() == text }
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        settle()
    }

    private fun tap(id: Int) {
        windows().flatMap { shown(it) }.first { it.id == id }.performClick()
        settle()
    }

    /**
     * Settles, runs one second of the main looper for delayed posts, then settles again for the
     * requests they start.
     */
    private fun settle() {
        TestBackend.settle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        TestBackend.settle()
    }

    @Test
    fun clueListPagesSearchesAndOpensARow() {
        val activity = openFromHome(R.id.clueText)
        // 23 clues of tenant 1001, newest first, 20 to a page; the next page brings the rest.
        assertEquals(20, rows(activity).size)
        assertEquals("赵敏", names(activity)[0])
        // Loading the next page adds the remaining rows to the same list.
        loadMore(activity)
        assertEquals(23, rows(activity).size)
        list(activity).requireView().findViewById<View>(R.id.searchImage).performClick()
        val search = list(activity).requireView().findViewById<EditText>(R.id.searchEdit)
        search.setText("孔")
        // The search runs through the editor's IME search action, as from the keyboard.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        TestBackend.settle()
        assertTrue(names(activity).isNotEmpty())
        // Every row left must contain the searched character.
        assertTrue(names(activity).all { (it as String).contains("孔") })
    }

    @Test
    fun addOnTheClueListOpensTheFormForARoleThatMayCreateClues() {
        val activity = openFromHome(R.id.clueText)
        // The role may create clues but not unlink related customers.
        PassAppRepository.saveAppList(PassAppRepository.getAppList()!!.onEach { app ->
            if (app.appCode == "72e0835b50ba4e16ac8f0ce10a000706") (app.resourceVOList as MutableList).removeAll { it.code == "DETAIL_REMOVE_CONNECT_CUSTOMERS" }
        })
        list(activity).requireView().findViewById<View>(R.id.addImage).performClick()
        // The add button must still start the clue form.
        assertEquals(ClueCustomerCreateActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun homeOverviewItemOpensItsCustomers() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestBackend.settle()
        val grid = main.findViewById<RecyclerView>(R.id.customerDataOverviewRecyclerView)
        // The overview grid is laid out so the item with id 1005 has a holder to click.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        grid.layout(0, 0, 1080, 1920)
        val position = (grid.adapter as CustomerDataOverviewAdapter).items.indexOfFirst { it.id == 1005 }
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        TestBackend.settle()
        // 超期未跟进客户: the list holds the customers never followed up, and only those.
        val activity = Robolectric.buildActivity(BusinessManageListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        TestBackend.settle()
        // The list holds customer 100003, no row has a follow time, and there are fewer rows than
        // one page.
        assertTrue(rows(activity).any { it["id"] == "100003" })
        assertTrue(rows(activity).all { it["followUserFollowTime"] == null })
        assertTrue(rows(activity).size < 20)
    }

    @Test
    fun transferMovesTheRowsToTheChosenStaff() {
        val activity = openCustomers()
        // The first two rows whose follow info names the logged-in staff; their ids are kept,
        // since positions change after the list reloads.
        val chosen = rows(activity).filter { it["followInfoVo"].toString().contains("李华") }.take(2).map { it["id"] }
        select(activity, *chosen.map { id -> rows(activity).indexOfFirst { it["id"] == id } }.toIntArray())
        action(activity, "移交")
        // The chooser is answered with staff id "502".
        chooseStaff(activity, "502")
        // The list reads the store again: both rows now belong to 张伟.
        chosen.forEach { id -> assertTrue(rows(activity).single { it["id"] == id }["followInfoVo"].toString().contains("张伟")) }
    }

    /** MainActivity's 客户 tab. */
    private fun openCustomers(): FragmentActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestBackend.settle()
        // Exactly one bottom-bar label must read 客户; the main activity itself hosts that list.
        views(main.binding.bottomLayout).filterIsInstance<TextView>().single { it.text == "客户" }.performClick()
        TestBackend.settle()
        return main
    }

    @Test
    fun receiveFromTheSeaEndsInTheCustomerList() {
        val sea = openFromHome(R.id.seaText)
        val taken = names(sea).take(2)
        // The first two sea rows are selected and received; their names are kept to look for
        // later.
        select(sea, 0, 1)
        action(sea, "领取")
        assertEquals("领取成功", toast())
        // Received rows leave the sea list.
        assertTrue(names(sea).none { it in taken })
        val customers = openCustomers()
        // The next page is loaded too, since the received rows need not be on the first page.
        loadMore(customers)
        val received = rows(customers).filter { it["realName"] in taken }
        assertEquals(2, received.size)
        // Both received customers now follow the logged-in staff.
        assertTrue(received.all { it["followInfoVo"].toString().contains("李华") })
    }

    @Test
    fun batchActionsRefuseWithoutRowsOrAReason() {
        val activity = openCustomers()
        // No row chosen: the staff chooser opens, but nothing is sent.
        action(activity, "移交")
        chooseStaff(activity, "502")
        assertEquals("请选择客户", toast())
        // Deleting (更多 → 删除客户) asks for a reason first.
        select(activity, 0)
        (list(activity) as CustomerManageListFragment).onBatchOperationSelected(5)
        TestBackend.settle()
        // The reason dialog lives in the list fragment's child fragment manager; okText with no
        // reason chosen only shows the toast.
        val reasons = list(activity).childFragmentManager.fragments.filterIsInstance<DeleteCustomerReasonDialog>().single()
        reasons.requireView().findViewById<View>(R.id.okText).performClick()
        TestBackend.settle()
        assertEquals("请选择删除原因", toast())
        // The first page still holds 20 rows, so nothing was deleted.
        assertEquals(20, rows(activity).size)
    }

    @Test
    fun actionsNeedTheAppsPermission() {
        // 张伟 in 南岭科技, whose customer app grants no action.
        TestBackend.freshStorage()
        // Logs in as another user through UserViewModel: login, tenant "1002", user info, then the
        // app list, each settled before the next.
        val viewModel = UserViewModel()
        viewModel.login("zhangwei", "Zhangwei@2024")
        TestBackend.settle()
        viewModel.loadTenant("1002", false)
        TestBackend.settle()
        viewModel.loadUserInfo()
        TestBackend.settle()
        viewModel.loadAppList(false)
        TestBackend.settle()
        val activity = openCustomers()
        // This tenant's customer list holds 4 rows.
        assertEquals(4, rows(activity).size)
        select(activity, 0)
        action(activity, "移交")
        assertEquals("暂无权限，请联系管理员开通权限", toast())
        // Without the permission the transfer shows the toast and starts no chooser.
        assertEquals(null, shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun homeStaffScopeReloadsTheOverview() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestBackend.settle()
        // 王芳 alone from the staff chooser.
        main.findViewById<View>(R.id.companyNameText).performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        // The home chooser is answered with one staff, id "503".
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("type", "ChooseStaffActivity")
            .putExtra("selectedStaffs", arrayListOf(StringChooseItem("503", "王芳"))))
        TestBackend.settle()
        val grid = main.findViewById<RecyclerView>(R.id.customerDataOverviewRecyclerView)
        // Reads the number of the overview item with id 1004.
        fun followed() = (grid.adapter as CustomerDataOverviewAdapter).items.single { it.id == 1004 }.number
        val followed = followed()
        // Pulls to refresh keep the chosen staff.
        repeat(2) {
            // Each pull to refresh runs two seconds of the looper; the number must stay the same,
            // so a refresh keeps the chosen staff.
            main.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            TestBackend.settle()
        }
        assertEquals(followed, followed())
        // 重点关注客户 counts 王芳's customers that 李华 follows, as the customer list holds them.
        val customers = openCustomers()
        loadMore(customers)
        // Compares with the loaded customer list: rows of staff "503" whose attentionUser is 1.
        assertEquals(rows(customers).count { it["followUserId"] == "503" && (it["attentionUser"] as Number).toInt() == 1 }, followed)
        assertTrue(followed > 0)
    }

    @Test
    fun followAndTagsChangeTheChosenRows() {
        val activity = openCustomers()
        val fragment = list(activity) as CustomerManageListFragment
        // Two customers of the first page that the other tests leave alone.
        val chosen = listOf("100007", "100025")
        // Positions are looked up by id again each time, because rows can move after a reload.
        fun positions() = chosen.map { id -> rows(activity).indexOfFirst { it["id"] == id } }.toIntArray()
        select(activity, *positions())
        // The first batch operation runs, then the rows are selected again and the second one
        // starts the tag chooser that is answered below.
        fragment.onBatchOperationSelected(1)
        TestBackend.settle()
        select(activity, *positions())
        fragment.onBatchOperationSelected(2)
        TestBackend.settle()
        val request = shadowOf(activity).nextStartedActivityForResult
        // The tag result carries one tag name and its id as parallel lists.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("type", "ChooseCustomerTagActivity")
            .putExtra("tagNames", arrayListOf("展会")).putExtra("tagIds", arrayListOf("t11")))
        TestBackend.settle()
        // The list reads the store again: both rows are followed and tagged 展会.
        chosen.forEach { id ->
            val row = rows(activity).single { it["id"] == id }
            // Both rows now have attentionUser 1 and a tag list that includes the chosen tag.
            assertEquals(1, (row["attentionUser"] as Number).toInt())
            assertTrue(row["tagVoList"].toString().contains("展会"))
        }
    }

    @Test
    // A phone's screen (as StartApp's): on Robolectric's default 320x470dp one a dialog's list is
    // too short to lay out its lower rows (上月, 设置等级), so there would be none to tap.
    @Config(qualifiers = "w411dp-h891dp")
    fun homeTimeRangeReloadsTheOverview() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestBackend.settle()
        val overview = main.findViewById<RecyclerView>(R.id.customerDataOverviewRecyclerView).adapter as CustomerDataOverviewAdapter
        // timeText opens the time dialog; tapping a range closes it and sets timeText's label.
        tap(R.id.timeText)
        tap("上月")
        assertEquals("上月", main.findViewById<TextView>(R.id.timeText).text.toString())
        // 今日新客户 counts the company's customers created last month, as the customer list holds them.
        val created = overview.items.single { it.id == 1000 }.number
        val customers = openCustomers()
        loadMore(customers)
        // Counts the list rows whose createTime starts with last month's yyyy-MM text, and
        // requires that count to equal the overview's number.
        assertEquals(rows(customers).count { it["createTime"].toString().startsWith(YearMonth.now().minusMonths(1).toString()) }, created)
        assertTrue(created > 0)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun levelStageAndDeleteChangeTheChosenRows() {
        val activity = openCustomers()
        // Rows of the first screen that the other tests leave alone.
        val chosen = listOf("100005", "100023")
        fun positions() = chosen.map { id -> rows(activity).indexOfFirst { it["id"] == id } }.toIntArray()
        // The level is set first, then the rows are selected again to set the stage, which takes
        // two ticks and okText.
        select(activity, *positions())
        action(activity, "更多")
        tap("设置等级")
        tap("三星")
        select(activity, *positions())
        action(activity, "更多")
        tap("设置阶段")
        tap("需求确认")
        tap("方案报价")
        tap(R.id.okText)
        // The list reads the store again: both rows are three-star, at 需求确认/方案报价.
        chosen.forEach { id ->
            val row = rows(activity).single { it["id"] == id }
            // The stored values after both actions: level 30 and stage codes "2,3".
            assertEquals(30, (row["cstLevel"] as Number).toInt())
            assertEquals("2,3", row["cstCurrentProgress"].toString())
        }
        // Customer 100015 is deleted with a chosen reason, then confirmed with okText.
        select(activity, rows(activity).indexOfFirst { it["id"] == "100015" })
        action(activity, "更多")
        tap("删除客户")
        tap("重复客户")
        tap(R.id.okText)
        // The next page is loaded, so the absence check covers more than the first screen.
        loadMore(activity)
        assertTrue(rows(activity).none { it["id"] == "100015" })
    }
}
