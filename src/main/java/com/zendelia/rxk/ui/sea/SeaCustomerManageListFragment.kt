/*
 * Shows the customers of one selected sea as a paged, selectable list with sea, sort and advanced
 * filters, and runs batch receive, assign and delete on the selected rows. Loading is chained:
 * once the table columns arrive, the sea list is fetched; its arrival picks `selectedSea` and
 * calls `refresh`, which reaches `loadPage`, whose query carries the sea id through
 * `applyExtraParams`. Page results come back through `orderInfo` and are also published to
 * `shareViewModel` for other pages keyed by this fragment's `toString()`. Each batch action first
 * checks a permission on `tableCode`, then sends `buildBatchParams()` to the view model. Its
 * observed result shows a toast or a dialog and reloads the list.
 */
package com.zendelia.rxk.ui.sea

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.app.common.bean.BasePageBean
import com.app.common.dialog.MessageProgressDialog
import com.app.common.dialog.ProgressNoticeDialog
import com.app.pass.bean.TitleColumnBean
import com.app.pass.ui.ChooseStaffActivity
import com.chad.library.adapter4.BaseQuickAdapter
import com.zendelia.rxk.R
import com.zendelia.rxk.ShareViewModelManager
import com.zendelia.rxk.adapter.CustomerAdapter
import com.zendelia.rxk.base.BaseHashMapBatchListFragment
import com.zendelia.rxk.bean.BatchOperate
import com.zendelia.rxk.bean.BatchOperateItem
import com.zendelia.rxk.bean.ExtraParams
import com.zendelia.rxk.bean.FilterType
import com.zendelia.rxk.bean.SeaBean
import com.zendelia.rxk.bean.SeaManageExtraParam
import com.zendelia.rxk.dialog.DeleteCustomerReasonDialog
import com.zendelia.rxk.dialog.SeaChooseDialog
import com.zendelia.rxk.net.CustomerViewModel
import com.app.base.ext.getStringValue
import ext.nullToEmpty
import app.asset.ToastUtils2
import app.pass.repository.PassPermissionChecker

open class SeaCustomerManageListFragment : BaseHashMapBatchListFragment<CustomerViewModel>() {

    /**
     * Read under the same "extraParam" key that `newInstance` writes; it is null when absent or of
     * another type. Only its `openSeaId` is used, as the first sea to preselect.
     */
    private val extraParam by lazy { arguments?.getSerializable("extraParam") as? SeaManageExtraParam }
    private val customerModel by viewModels<CustomerViewModel>()
    // Shared with other pages by this fragment's identity string
    private val shareViewModel by lazy { ShareViewModelManager.getShareViewModel(toString(), this) }
    /**
     * Set from each `convertResult` emission and used to re-resolve `selectedSea` by id.
     */
    private var seaList: List<SeaBean>? = null
    /**
     * Read by the query params, the receive and assign actions and the sea dialog. It stays null
     * until a sea list arrives or the user picks one.
     */
    private var selectedSea: SeaBean? = null

    val enableBatch: Boolean
        get() = true

    override val viewModel: CustomerViewModel get() = customerModel

    /**
     * Each item binds a batch operation to its click handler; every handler returns early when its
     * permission check fails.
     */
    override fun getOperateItems(): List<BatchOperateItem> {
        return listOf(
            BatchOperateItem(BatchOperate.Receive) { v -> onReceiveClick(v) },
            BatchOperateItem(BatchOperate.Assignment) { v -> onAssignClick(v) },
            BatchOperateItem(BatchOperate.Delete) { v -> onDeleteClick(v) },
        )
    }

    override fun getFilterMode(): Int {
        return 1
    }

    override fun getFilterTypeList(): List<FilterType> {
        return arrayListOf(
            FilterType.Sea,
            FilterType.Sort,
            FilterType.Advanced,
        )
    }

    override fun getFieldCodes(): MutableList<String> {
        return mutableListOf("realName", "createTime")
    }

    override fun getTitleText(): String {
        return "客户公海"
    }

    override val adapter: BaseQuickAdapter<HashMap<String, Any>, *> = CustomerAdapter(false)

    override fun onAddClick() {
    }

    /**
     * Passes the row position and this fragment's `toString()`, the same string that keys
     * `shareViewModel`.
     */
    override fun onItemClick(item: HashMap<String, Any>, view: View, position: Int) {
        val customerId = item.getStringValue("id")
        SeaCustomerDetailActivity.start(
            requireContext(),
            customerId,
            tableCode,
            position,
            toString()
        )
    }

    /**
     * Only the selection image reacts; it toggles that row's selected state for batch operations.
     */
    override fun onItemChildClick(item: HashMap<String, Any>, view: View, position: Int) {
        when (view.id) {
            R.id.selectImage -> {
                toggItem(position)
            }
        }
    }

    /**
     * The base class runs first, then the query for that page is sent; its rows arrive through the
     * `orderInfo` observer.
     */
    override fun loadPage(page: Int) {
        super.loadPage(page)
        val params = buildQueryBean().apply {
            pageNum = page
        }
        customerModel.queryCustomers(params)
    }

    /**
     * Once the table's columns are loaded the sea list is loaded, and its arrival refreshes the
     * customer list.
     */
    override fun onDataLoaded(data: List<TitleColumnBean>?) {
        // The column data is ignored; this only starts the sea search with an empty keyword.
        viewModel.searchOpenSeas("", 1, getOpenSeaType())
    }

    override fun applyExtraParams(extraParams: ExtraParams) {
        // Both ids are null when no sort item or sea is chosen.
        extraParams.templateId = sortItem?.id
        extraParams.belongOpenSeaId = selectedSea?.id
    }

    override val isActivityResultEnabled: Boolean get() = true

    // Handles the staff chosen for assignment
    override fun onResultReceived(resultCode: Int?, data: Intent?) {
        // Only results tagged as coming from ChooseStaffActivity are treated as a staff choice.
        if (resultCode != null && resultCode == Activity.RESULT_OK) {
            val type = data?.getStringExtra("type")
            if (type == "ChooseStaffActivity") {
                // The comma-joined ids are split, so "7,9" gives ["7", "9"]. A missing extra gives
                // an empty list, while an empty string gives [""].
                val ids =
                    data?.getStringExtra("selectedId")?.split(",")?.toMutableList() ?: mutableListOf()
                viewModel.allocateCustomers(
                    wrapper = buildBatchParams(),
                    userIds = ids
                )
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Not tied to the view lifecycle. Every `secondaryData` emission triggers a load-more on
        // the list.
        shareViewModel.secondaryData.observeForever(::onRefreshPage)
        // If the payload is not a page bean, the list gets null records and total, and
        // `primaryData` gets the current items with total 0.
        customerModel.orderInfo.observeForever { data ->
            @Suppress("UNCHECKED_CAST")
            val it = data as? BasePageBean<HashMap<String, Any>>
            onDataLoaded(it?.records, it?.total)
            shareViewModel.primaryData.value = Pair(adapter.items, it?.total ?: 0)
        }
        customerModel.allocateSeaResult.observe(this, ::onOperateSuccess)
        // A non-blank error message opens a dialog with success and failure counts; otherwise a
        // success toast is shown. The list reloads in both cases.
        customerModel.batchProgress.observe(this) {
            val error = it?.errorMessage.nullToEmpty()
            if (!error.isBlank()) {
                ProgressNoticeDialog.newInstance(
                    it?.successNum ?: 0,
                    it?.failNum ?: 0,
                    error
                ).show2(childFragmentManager)
            } else {
                ToastUtils2.show("领取成功")
            }
            refresh()
        }
        // A null, empty or non-String result counts as full success. A non-empty message opens a
        // dialog that reloads the list when it finishes.
        customerModel.allocateResult.observe(this) { result ->
            val it = result as? String
            if (it.isNullOrEmpty()) {
                ToastUtils2.show("操作成功")
                refresh()
            } else {
                MessageProgressDialog.newInstance(it, "分配")
                    .onFinished { refresh() }
                    .show2(childFragmentManager)
            }
        }
        customerModel.searchList.observe(this, ::onDeleteSuccess)
        // The sea is chosen in this order: keep the current one, seed it once from `extraParam`,
        // match it by id in the new list, and fall back to the first sea. For example, with
        // `openSeaId` "5", a list with ids 3 and 5 selects 5, while a list with ids 3 and 4
        // selects 3. An empty list leaves it null.
        customerModel.convertResult.observe(this) { list ->
            seaList = list.filterIsInstance<SeaBean>()
            if (selectedSea == null) {
                val openSeaId = extraParam?.openSeaId
                if (!openSeaId.isNullOrEmpty()) {
                    // This placeholder carries only the id for the match below, which replaces it
                    // with the list's entry.
                    selectedSea = SeaBean(openSeaId, "")
                }
            }
            selectedSea = seaList?.firstOrNull {
                it.id == selectedSea?.id
            }
            if (selectedSea == null) {
                selectedSea = seaList?.firstOrNull()
            }
            // Tab 0 shows the chosen sea's name; the reload below runs even when no sea is
            // selected.
            selectedSea?.let {
                mTopBinding.filterView.updateTab(0, it.openSeaName, isAscending = true)
            }
            refresh()
        }
    }

    /**
     * Returns 0 here. The value is passed to both the sea search and `SeaChooseDialog`, so a
     * subclass overriding it changes which seas are listed.
     */
    open fun getOpenSeaType(): Int {
        return 0
    }

    override fun isAddEnabled(): Boolean = false

    private fun onRefreshPage(data: Any?) {
        requireBinding().refreshLayout.autoLoadMore()
    }

    private fun onOperateSuccess(data: Any?) {
        ToastUtils2.show("操作成功")
        refresh()
    }

    private fun onDeleteSuccess(data: Any?) {
        ToastUtils2.show("删除成功")
        refresh()
    }

    /**
     * Receive sends the selected sea id, or an empty string when none is selected, together with
     * the selected rows.
     */
    private fun onReceiveClick(v: View) {
        val code = tableCode
        if (!PassPermissionChecker.canReceive(code, false)) {
            return
        }
        viewModel.transferToSea(
            selectedSea?.id.nullToEmpty(),
            wrapper = buildBatchParams()
        )
    }

    private fun onAssignClick(v: View) {
        val code = tableCode
        if (!PassPermissionChecker.canAssign(code, false)) {
            return
        }
        // The title shows how many rows are selected at launch time. The result is handled in
        // onResultReceived.
        val title = "分配客户(${getSelectedCount()})"
        val intent = ChooseStaffActivity.createFragmentIntent(
            this@SeaCustomerManageListFragment,
            title, true, code,
            2, selectedSea?.id
        )
        getActivityResultLauncher()?.launch(intent)
    }

    /**
     * Nothing is sent until a reason is chosen in the dialog; its id, or an empty string, goes
     * with the selected rows.
     */
    private fun onDeleteClick(v: View) {
        val code = tableCode
        if (!PassPermissionChecker.canDelete(code, false)) {
            return
        }
        DeleteCustomerReasonDialog().setReasonListener {
            viewModel.markInvalid(
                wrapper = buildBatchParams(),
                reasonId = it.id.nullToEmpty()
            )
        }.show2(childFragmentManager)
    }

    /**
     * Only the sea filter is handled here. The choice replaces `selectedSea`, relabels tab 0 and
     * reloads the list with the new sea id.
     */
    override fun showFilterDialog(type: FilterType) {
        super.showFilterDialog(type)
        if (type is FilterType.Sea) {
            SeaChooseDialog.create(
                selectedSea?.id,
                1,
                getOpenSeaType()
            ).withCallback {
                selectedSea = it
                mTopBinding.filterView.updateTab(0, it.openSeaName, isAscending = true)
                refresh()
            }.show2(childFragmentManager)
        }
    }

    companion object {

        /**
         * Null arguments are simply left out of the bundle, so `extraParam` then reads as null.
         */
        fun newInstance(tableCode: String?, param: SeaManageExtraParam?): SeaCustomerManageListFragment {
            val fragment = SeaCustomerManageListFragment()
            fragment.arguments = Bundle().apply {
                tableCode?.let { putString("tableCode", it) }
                param?.let { putSerializable("extraParam", param) }
            }
            return fragment
        }
    }
}
