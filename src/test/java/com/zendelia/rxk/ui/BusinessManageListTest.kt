package com.zendelia.rxk.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BusinessManageListTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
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
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(BusinessManageListActivity::class.java, intent).setup().get().also { TestBackend.settle() }
    }

    private fun list(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<BaseHashMapBatchListFragment<*>>().single()

    private fun rows(activity: FragmentActivity) =
        (list(activity).requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as CustomerAdapter).items

    private fun names(activity: FragmentActivity) = rows(activity).map { it["realName"] }

    private fun select(activity: FragmentActivity, vararg positions: Int) {
        val recycler = list(activity).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        recycler.layout(0, 0, 1080, 1920)
        positions.forEach {
            recycler.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.selectImage).performClick()
            Thread.sleep(600) // the row's taps are debounced
        }
    }

    /** Pulls up for the next page: the refresh layout calls its load-more listener. */
    private fun loadMore(activity: FragmentActivity) {
        val layout = list(activity).requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        val listener = SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener").apply { isAccessible = true }
        (listener.get(layout) as OnLoadMoreListener).onLoadMore(layout)
        TestBackend.settle()
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** Taps the bottom bar's action with that label. */
    private fun action(activity: FragmentActivity, label: String) {
        views(list(activity).requireView()).filterIsInstance<TextView>().first { it.text == label }.performClick()
        TestBackend.settle()
    }

    /** Answers the staff chooser the list started, as ChooseStaffActivity does. */
    private fun chooseStaff(activity: FragmentActivity, staffId: String) {
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ChooseStaffActivityName, request.intent.component!!.className)
        val data = Intent().putExtra("type", "ChooseStaffActivity").putExtra("selectedId", staffId)
            .putExtra("requestCode", request.intent.getStringExtra("requestCode"))
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data)
        TestBackend.settle()
    }

    private val ChooseStaffActivityName = "com.app.pass.ui.ChooseStaffActivity"

    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun clueListPagesSearchesAndOpensARow() {
        val activity = openFromHome(R.id.clueText)
        // 23 clues of tenant 1001, newest first, 20 to a page; the next page brings the rest.
        assertEquals(20, rows(activity).size)
        assertEquals("赵敏", names(activity)[0])
        loadMore(activity)
        assertEquals(23, rows(activity).size)
        val search = list(activity).requireView().findViewById<EditText>(R.id.searchEdit)
        search.setText("孔")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        TestBackend.settle()
        assertTrue(names(activity).isNotEmpty())
        assertTrue(names(activity).all { (it as String).contains("孔") })
    }

    @Test
    fun homeOverviewItemOpensItsCustomers() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestBackend.settle()
        val grid = main.findViewById<RecyclerView>(R.id.customerDataOverviewRecyclerView)
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        grid.layout(0, 0, 1080, 1920)
        val position = (grid.adapter as CustomerDataOverviewAdapter).items.indexOfFirst { it.id == 1005 }
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        TestBackend.settle()
        // 超期未跟进客户: the list holds the customers never followed up, and only those.
        val activity = Robolectric.buildActivity(BusinessManageListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        TestBackend.settle()
        assertTrue(rows(activity).any { it["id"] == "c003" })
        assertTrue(rows(activity).all { it["followUserFollowTime"] == null })
        assertTrue(rows(activity).size < 20)
    }

    @Test
    fun transferMovesTheRowsToTheChosenStaff() {
        val activity = openCustomers()
        val chosen = rows(activity).filter { it["followInfoVo"].toString().contains("李华") }.take(2).map { it["id"] }
        select(activity, *chosen.map { id -> rows(activity).indexOfFirst { it["id"] == id } }.toIntArray())
        action(activity, "移交")
        chooseStaff(activity, "502")
        // The list reads the store again: both rows now belong to 张伟.
        chosen.forEach { id -> assertTrue(rows(activity).single { it["id"] == id }["followInfoVo"].toString().contains("张伟")) }
    }

    /** MainActivity's 客户 tab. */
    private fun openCustomers(): FragmentActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestBackend.settle()
        views(main.binding.bottomLayout).filterIsInstance<TextView>().single { it.text == "客户" }.performClick()
        TestBackend.settle()
        return main
    }

    @Test
    fun receiveFromTheSeaEndsInTheCustomerList() {
        val sea = openFromHome(R.id.seaText)
        val taken = names(sea).take(2)
        select(sea, 0, 1)
        action(sea, "领取")
        assertEquals("领取成功", toast())
        assertTrue(names(sea).none { it in taken })
        val customers = openCustomers()
        loadMore(customers)
        val received = rows(customers).filter { it["realName"] in taken }
        assertEquals(2, received.size)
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
        val reasons = list(activity).childFragmentManager.fragments.filterIsInstance<DeleteCustomerReasonDialog>().single()
        reasons.requireView().findViewById<View>(R.id.okText).performClick()
        TestBackend.settle()
        assertEquals("请选择删除原因", toast())
        assertEquals(20, rows(activity).size)
    }

    @Test
    fun actionsNeedTheAppsPermission() {
        // 张伟 in 南岭科技, whose customer app grants no action.
        TestBackend.freshStorage()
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
        assertEquals(4, rows(activity).size)
        select(activity, 0)
        action(activity, "移交")
        assertEquals("暂无权限，请联系管理员开通权限", toast())
        assertEquals(null, shadowOf(activity).nextStartedActivityForResult)
    }
}
