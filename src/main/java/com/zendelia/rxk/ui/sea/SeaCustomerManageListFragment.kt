package com.zendelia.rxk.ui.sea

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.app.common.dialog.MessageProgressDialog
import com.app.common.dialog.ProgressNoticeDialog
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
import d.getStringValue
import d.nullToEmpty
import app.asset.ToastUtils2
import app.pass.repository.PassPermissionChecker

open class SeaCustomerManageListFragment : BaseHashMapBatchListFragment<CustomerViewModel>() {

    private val extraParam by lazy { arguments?.getSerializable("extraParam") as? SeaManageExtraParam }
    private val customerModel by viewModels<CustomerViewModel>()
    // Shared with other pages by this fragment's identity string
    private val shareViewModel by lazy { ShareViewModelManager.obtain(toString(), this) }
    private var seaList: List<SeaBean>? = null
    private var selectedSea: SeaBean? = null

    override val enableBatch: Boolean
        get() = true

    override fun getCustomerViewModel(): CustomerViewModel = customerModel

    override fun getOperateItems(): List<BatchOperateItem<HashMap<String, Any?>>> {
        return listOf(
            BatchOperateItem(BatchOperate.Receive) { v -> onReceiveClick(v) },
            BatchOperateItem(BatchOperate.Assignment) { v -> onAssignClick(v) },
            BatchOperateItem(BatchOperate.Delete) { v -> onDeleteClick(v) },
        )
    }

    override fun getFilterMode(): Int {
        return 1
    }

    override fun getFilterTypeList(): List<FilterType<*>> {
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

    override fun createAdapter(): BaseQuickAdapter<HashMap<String, Any?>, *> {
        return CustomerAdapter(false)
    }

    override fun onAddClick() {
    }

    override fun onItemClick(item: HashMap<String, Any?>, view: View, position: Int) {
        val customerId = item.getStringValue("id")
        SeaCustomerDetailActivity.start(
            requireContext(),
            customerId,
            tableCode,
            position,
            toString()
        )
    }

    override fun onItemChildClick(item: HashMap<String, Any?>, view: View, position: Int) {
        when (view.id) {
            R.id.selectImage -> {
                toggleItem(position)
            }
        }
    }

    override fun onStatusChanged(statusIndex: Int) {
        super.onStatusChanged(statusIndex)
        // The status index is passed straight through as the page number.
        val params = buildQueryBean().apply {
            pageNum = statusIndex
        }
        customerModel.queryCustomerList(params)
    }

    /**
     * Each load of customer data reloads the sea list, and that reload refreshes the customer list
     * again.
     */
    override fun onDataLoaded(data: List<HashMap<String, Any?>>) {
        getCustomerViewModel().loadSeaList("", 1, getOpenSeaType())
    }

    override fun applyExtraParams(extraParams: ExtraParams) {
        extraParams.templateId = getCurrentTemplate()?.id
        // Queries and batch operations are scoped to the chosen template and sea. Both may be null
        // before the sea list arrives.
        extraParams.belongOpenSeaId = selectedSea?.id
    }

    // Handles the staff chosen for assignment
    override fun onResult(resultCode: Int?, data: Intent?) {
        // -1 is the Activity RESULT_OK value. Only results tagged as coming from
        // ChooseStaffActivity are treated as a staff choice.
        if (resultCode != null && resultCode == -1) {
            val type = data?.getStringExtra("type")
            if (type == "ChooseStaffActivity") {
                // The selected staff ids arrive as one comma-joined string. If it is missing, the
                // list is empty.
                val ids =
                    data?.getStringExtra("selectedId")?.split(",")?.toMutableList() ?: mutableListOf()
                getCustomerViewModel().assignCustomers(
                    batchParams = buildBatchParams(),
                    staffIds = ids
                )
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        shareViewModel.secondaryData.observeForever(::onRefreshPage)
        // Uses observeForever, not the fragment lifecycle, so these observers stay attached after
        // the view is destroyed. Each call to observeViewModel adds one more.
        customerModel.customerPageData.observeForever {
            setListData(it?.records, it?.total)
            // Publishes the adapter items and the total to pages sharing this fragment's identity
            // string. A missing total is sent as 0.
            shareViewModel.primaryData.value = Pair(mAdapter?.items, it?.total ?: 0)
        }
        customerModel.operateSuccess.observe(this, ::onOperateSuccess)
        customerModel.batchProgress.observe(this) {
            val error = it?.errorMessage.nullToEmpty()
            // A non-blank error message opens the success/fail count dialog instead of the success
            // toast. The list refreshes either way.
            if (!error.isBlank()) {
                ProgressNoticeDialog.newInstance(
                    it?.successNum ?: 0,
                    it?.failNum ?: 0,
                    error
                ).show(childFragmentManager)
            } else {
                ToastUtils2.show("领取成功")
            }
            refresh()
        }
        customerModel.assignResult.observe(this) {
            // A null or empty result means every assignment went through. Otherwise the messages
            // are shown in a dialog, and the list refreshes only when that dialog finishes.
            if (it.isNullOrEmpty()) {
                ToastUtils2.show("操作成功")
                refresh()
            } else {
                MessageProgressDialog.newInstance(it, "分配")
                    .setOnFinishListener { refresh() }
                    .show(childFragmentManager)
            }
        }
        customerModel.deleteSuccess.observe(this, ::onDeleteSuccess)
        // Chooses the sea in priority order: the current selection if it is still in the list,
        // then the openSeaId passed in arguments, then the first sea. With an empty or null list,
        // selectedSea ends up null and the tab keeps its old text.
        customerModel.seaListData.observe(this) { list ->
            seaList = list
            if (selectedSea == null) {
                val openSeaId = extraParam?.openSeaId
                // The seeded SeaBean has a blank name and exists only so the lookup below can
                // match its id. It is replaced by the list entry, or by null if no entry matches.
                if (!openSeaId.isNullOrEmpty()) {
                    selectedSea = SeaBean(openSeaId, "")
                }
            }
            selectedSea = seaList?.firstOrNull {
                it.id == selectedSea?.id
            }
            if (selectedSea == null) {
                selectedSea = seaList?.firstOrNull()
            }
            selectedSea?.let {
                mTopBinding.filterView.updateTab(0, it.openSeaName, selected = true)
            }
            // Refreshes on every sea list delivery, so the customer query runs only after a sea
            // has been chosen.
            refresh()
        }
    }

    open fun getOpenSeaType(): Int {
        return 0
    }

    override fun isEnableAdd(): Boolean = false

    /**
     * A request from a sharing page advances pageIndex by one before querying, so the next page
     * gets appended.
     */
    private fun onRefreshPage(data: Any?) {
        mViewModel.pageIndex = mViewModel.pageIndex + 1
        onStatusChanged(currentPage)
    }

    private fun onOperateSuccess(data: Any?) {
        ToastUtils2.show("操作成功")
        refresh()
    }

    private fun onDeleteSuccess(data: Any?) {
        ToastUtils2.show("删除成功")
        refresh()
    }

    private fun onReceiveClick(v: View) {
        val code = tableCode
        if (!PassPermissionChecker.hasReceivePermission(code, false)) {
            return
        }
        // Receiving sends a blank sea id when no sea is selected.
        getCustomerViewModel().addressList(
            selectedSea?.id.nullToEmpty(),
            batchParams = buildBatchParams()
        )
    }

    private fun onAssignClick(v: View) {
        val code = tableCode
        if (!PassPermissionChecker.hasAssignPermission(code, false)) {
            return
        }
        // The title shows how many rows are selected at launch time. The result is handled in
        // onResult.
        val title = "分配客户(${getSelectedCount()})"
        val intent = ChooseStaffActivity.createFragmentIntent(
            this@SeaCustomerManageListFragment,
            title, true, code,
            2, selectedSea?.id
        )
        resultLauncher?.launch(intent)
    }

    private fun onDeleteClick(v: View) {
        val code = tableCode
        if (!PassPermissionChecker.hasDeletePermission(code, false)) {
            return
        }
        DeleteCustomerReasonDialog().setReasonListener {
            getCustomerViewModel().deleteCustomers(
                batchParams = buildBatchParams(),
                reasonId = it.id
            )
        }.show(childFragmentManager)
    }

    override fun onFilterClick(type: FilterType<*>) {
        super.onFilterClick(type)
        if (type is FilterType.Sea) {
            SeaChooseDialog.create(
                selectedSea?.id,
                1,
                getOpenSeaType()
            ).withCallback {
                // The sea chosen in the dialog replaces the current selection without checking it
                // against seaList.
                selectedSea = it
                mTopBinding.filterView.updateTab(0, it.openSeaName, selected = true)
                refresh()
            }.show(childFragmentManager)
        }
    }

    companion object {

        fun newInstance(tableCode: String?, param: SeaManageExtraParam?): SeaCustomerManageListFragment {
            val fragment = SeaCustomerManageListFragment()
            fragment.arguments = Bundle().apply {
                // Null values are left out of the bundle, so readers find no key rather than a
                // stored null.
                tableCode?.let { putString("tableCode", it) }
                param?.let { putSerializable("extraParam", param) }
            }
            return fragment
        }
    }
}
