/*
 * Shows a customer's operation records as a refreshable list without load-more, filtered by an
 * operation type picked from a dialog. The available types come from the view model's customerList
 * and are cached in records; while that cache is non-empty it is reused instead of fetched again.
 * Picking a type stores selectedType and calls refresh, which reaches loadPage with that type. The
 * chosen label is pushed to a parent implementing FilterCallback on each pick and again on resume.
 */
package com.zendelia.rxk.ui.customer

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.app.base.ui.BaseListFragment
import com.app.common.bean.ChooseItem
import com.app.common.bean.StringChooseItem
import com.app.common.dialog.SimpleChooseDialog
import com.zendelia.rxk.adapter.CustomerOperateHistoryAdapter
import com.zendelia.rxk.bean.FollowLogBean
import com.zendelia.rxk.bean.OperationEventBean
import com.zendelia.rxk.net.CustomerViewModel
import util.StringUtils
import callback.FilterCallback

class OperateRecordFragment : BaseListFragment<CustomerViewModel, FollowLogBean>() {
    private var records: ArrayList<OperationEventBean>? = null
    /**
     * Null until the first pick; the all-types entry sets it to an empty string, and either value
     * goes straight into getRecordPage.
     */
    private var selectedType: String? = null
    private val customerIdProvider by lazy {
        arguments?.getString("customerId")
    }

    private val viewModelProvider: CustomerViewModel by viewModels<CustomerViewModel>()
    companion object{
        fun newInstance(customerId: String): OperateRecordFragment {
            val fragment = OperateRecordFragment()
            val args = Bundle()
            args.putString("customerId", customerId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun isAutoLoadFirst() = true
    override val isRefreshEnabled get() = true
    override val isLoadMoreEnabled get() = false

    override val viewModel: CustomerViewModel
        get() = viewModelProvider

    override fun observeViewModel() {
        // Every emission replaces the cache and opens the filter dialog straight away.
        viewModel.customerList.observe(this) { list: ArrayList<OperationEventBean>? ->
            records = list
            showFilterDialog() // 缓存后再筛选
        }
        viewModel.recordPage.observe(this) { data -> showListResult(data) }
    }

    override val adapter = CustomerOperateHistoryAdapter()

    // 获取所有类型并展示筛选弹窗
    fun loadEventTypes() {
        // An empty result is not treated as cached, so the next call fetches again.
        if (records.isNullOrEmpty()) {
            viewModel.getCustomerList(StringUtils.nullToEmpty(customerIdProvider))
        } else {
            showFilterDialog()
        } // 有缓存时直接复用
    }
    // 封装SimpleChooseDialog复用逻辑
    fun showChooseDialog(items: ArrayList<ChooseItem<*>>, onSelect: (ChooseItem<*>) -> Unit) {
        SimpleChooseDialog.newInstance(items, null as StringChooseItem?) // 构建数据源
            .setOnChooseCallback { item ->
            // 同步选中文字到父页面
            val parent = parentFragment
            // The parent label is updated before onSelect runs the refresh.
            if (parent is FilterCallback) parent.onFilter(item.content)
            onSelect(item) // 执行具体业务逻辑
        }
            .show2(childFragmentManager)
    }

    // 显示操作类型筛选弹窗
    fun showFilterDialog() {
        val items = ArrayList<ChooseItem<*>>().apply {
            // The empty id comes first, so picking it clears the type filter.
            add(StringChooseItem("", "全部类型"))
            records?.forEach { add(StringChooseItem(it.type, it.desc)) }
        }
        showChooseDialog(items) { item ->
            selectedType = item.id as String?
            refresh()
        }
    }

    // 页面恢复时同步父页面的筛选文字
    override fun onResume() {
        super.onResume()
        // When selectedType is null or empty, no record matches unless some type is empty, so the
        // all-types label is used instead.
        val desc = records?.find { it.type == selectedType }?.desc
        val text = StringUtils.orDefault(desc, "全部类型")
        (parentFragment as? FilterCallback)?.onFilter(text)
    }

    override fun loadPage(page: Int) {
        // Without a customer id, no request is made and the list stays as it is.
        if (customerIdProvider==null){
            return
        }
        viewModel.getRecordPage(StringUtils.nullToEmpty(customerIdProvider), selectedType, page)
    }
}
