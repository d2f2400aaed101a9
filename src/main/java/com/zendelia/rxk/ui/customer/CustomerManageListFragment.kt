/*
 * Shows customer rows page by page and runs batch actions on the rows the user selects. loadPage
 * sends a query to viewModel.queryCustomers. The page comes back through viewModel.orderInfo,
 * which fills the list and publishes the items and total to a shared view model. Bottom bar items
 * and a chooser dialog lead to permission checks. They then call viewModel methods with
 * buildBatchParams(), which holds the selection. Each result LiveData either shows a toast or
 * follows a batch key in a progress dialog, then refreshes. Tag and staff picker results come back
 * through onResultReceived and start the matching batch update.
 */
package com.zendelia.rxk.ui.customer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.app.callcenter.ui.call.CallLauncher
import com.app.common.bean.BasePageBean
import com.app.common.bean.ChooseItem
import com.app.common.bean.IntChooseItem
import com.app.common.dialog.MessageProgressDialog
import com.app.common.dialog.SimpleChooseDialog
import com.app.pass.dialog.CustomerStageChooseDialog
import com.app.pass.bean.TitleColumnBean
import com.app.pass.ui.ChooseStaffActivity
import com.chad.library.adapter4.BaseQuickAdapter
import com.zendelia.rxk.ChooseOptions
import com.zendelia.rxk.R
import com.zendelia.rxk.ShareViewModelManager
import com.zendelia.rxk.ShareViewModelX
import com.zendelia.rxk.adapter.CustomerAdapter
import com.zendelia.rxk.base.BaseHashMapBatchListFragment
import com.zendelia.rxk.bean.BatchOperate
import com.zendelia.rxk.bean.BatchOperateItem
import com.zendelia.rxk.bean.CustomerManageExtraParam
import com.zendelia.rxk.bean.ExtraParams
import com.zendelia.rxk.bean.FilterType
import com.zendelia.rxk.dialog.DeleteCustomerReasonDialog
import com.zendelia.rxk.dialog.SeaChooseDialog
import com.zendelia.rxk.net.CustomerViewModel
import com.zendelia.rxk.net.CustomerViewModelU
import com.zendelia.rxk.ui.ChooseCustomerTagActivity
import app.pass.repository.PassAppRepository
import app.pass.repository.PassPermissionChecker
import app.asset.ToastUtils2
import app.util.JsonMapUtils
import util.StringUtils

open class CustomerManageListFragment : BaseHashMapBatchListFragment<CustomerViewModel>() {
    companion object {
        /**
         * Both arguments are optional, and a null one leaves its key out of the bundle. Without
         * "extraParam", extraParam reads as null and onDataLoaded refreshes at once instead of
         * loading field data.
         */
        fun newInstance(tableCode: String?, param: CustomerManageExtraParam? = null): CustomerManageListFragment {
            return CustomerManageListFragment().apply {
                val bundle = Bundle()
                tableCode?.let { bundle.putString("tableCode", it) }
                param?.let { bundle.putSerializable("extraParam", it) }
                arguments = bundle
            }
        }
    }

    /**
     * Read once, on first use. A missing argument or one of another type gives null, and every
     * extraParam check below then takes its no-extra path.
     */
    private val extraParam by lazy { arguments?.getSerializable("extraParam") as? CustomerManageExtraParam }
    override val viewModel: CustomerViewModel by viewModels()
    /**
     * Passed to the staff picker and compared in onResultReceived, so a ChooseStaffActivity result
     * only starts a handover when it carries this exact tag.
     */
    private val handoverRequestCode = "HandoverCustomer"
    /**
     * Keyed by this fragment's toString(). onItemClick passes the same string as the last argument
     * of CustomerDetailActivity.start.
     */
    private val shareViewModel: ShareViewModelX by lazy { ShareViewModelManager.getShareViewModel("$this", this@CustomerManageListFragment) }
    /**
     * Field values come only from extraParam.valueMap. The result is null when there is no
     * extraParam or the field code has no entry.
     */
    override fun getFieldValues(fieldCode: String): List<String>? {
        return extraParam?.valueMap?.get(fieldCode)
    }

    override fun getFilterTypeList(): List<FilterType> {
        return listOf(FilterType.Sort, FilterType.Advanced)
    }

    override fun getFieldCodes(): List<String> {
        return listOf("realName", "createTime")
    }

    /**
     * The base class runs first, then a fresh query gets the requested page number. Rows arrive
     * later through the orderInfo observer, not as a return value.
     */
    override fun loadPage(position: Int) {
        super.loadPage(position)
        val query = buildQueryBean()
        query.pageNum = position
        viewModel.queryCustomers(query)
    }

    override fun getTitleText(): String {
        return "客户管理"
    }

    fun createRoundCallItem(): BatchOperateItem {
        return BatchOperateItem(BatchOperate.RoundCall) { onRoundCallClick(it) }
    }

    /**
     * With extraParam, this requests field data for followUserId, chooseNum, title and typeName
     * when present. A null typeName sends three codes, one sends four. This branch does not call
     * refresh itself.
     */
    override fun onDataLoaded(list: List<TitleColumnBean>?) {
        if (extraParam != null) {
            val params = arrayListOf<String>()
            params.add("followUserId")
            params.add("chooseNum")
            params.add("title")
            extraParam?.typeName?.apply { params.add(this) }
            viewModel.loadFieldData(tableCode, params)
        } else {
            refresh()
        }
    }

    override fun isAddEnabled(): Boolean {
        return true
    }

    override fun getFilterMode(): Int {
        return 0
    }

    /**
     * Each id here must match a branch in onBatchOperationSelected. An override that adds an item
     * needs a matching branch there, or picking it does nothing.
     */
    open fun createBatchChooseItems(): ArrayList<ChooseItem<*>> {
        val items = ArrayList<ChooseItem<*>>()
        items.add(IntChooseItem(1, "关注"))
        items.add(IntChooseItem(2, "编辑标签"))
        items.add(IntChooseItem(3, "设置阶段"))
        items.add(IntChooseItem(4, "设置等级"))
        items.add(IntChooseItem(5, "删除客户"))
        return items
    }

    override fun onItemChildClick(item: HashMap<String, Any>, view: View, position: Int) {
        when (view.id) {
            R.id.selectImage -> {
                toggItem(position)
            }

            // The call is keyed by the row's "id" value.
            R.id.callImage -> {
                // clue is true only for the clue table code compared below.
                val id = JsonMapUtils.getString(item, "id")
                CallLauncher.startCall(
                    childFragmentManager,
                    id,
                    clue = tableCode == "72e0835b50ba4e16ac8f0ce10a000706"
                )
            }

            else -> {

            }
        }
    }

    private fun onMoreClick(view: View) {
        showBatchOperateDialog()
    }

    /**
     * No item is preselected. The chosen item's id is read as a Number and narrowed to Int, so
     * choosing the third entry runs branch 3.
     */
    fun showBatchOperateDialog() {
        val items = createBatchChooseItems()
        SimpleChooseDialog.newInstance(items, null as IntChooseItem?)
            .setOnChooseCallback {
                onBatchOperationSelected((it.id as Number).toInt())
            }.show2(childFragmentManager)
    }

    /**
     * Every branch checks its permission with false as the second argument before acting. A failed
     * check, or an id outside 1..5, does nothing here.
     */
    open fun onBatchOperationSelected(integer: Int) {
        when (integer) {
            1 -> {
                if (PassPermissionChecker.canConcern(tableCode, false)) {
                    viewModel.batchOperate(wrapper = buildBatchParams(), tableCode = tableCode)
                }
            }
            2 -> {
                if (PassPermissionChecker.canEditTags(tableCode, false)) {
                    // The tag picker opens with an empty preselection. Its result is handled in
                    // onResultReceived under type "ChooseCustomerTagActivity".
                    val intent = ChooseCustomerTagActivity.createIntentFromFragment(this, arrayListOf())
                    getActivityResultLauncher()?.launch(intent)
                }
            }
            3 -> {
                if (PassPermissionChecker.canSetStage(tableCode, false)) {
                    CustomerStageChooseDialog.newInstance(null)
                        .setOnSelectedListener { main, sub ->
                            val str = if (sub == null) {
                                main.id
                            } else {
                                main.id.toString() + "," + sub.id
                            }
                            viewModel.updateProgress(wrapper = buildBatchParams(), progress = str.toString(), tableCode = tableCode)
                        }.show2(childFragmentManager)
                }
            }
            4 -> {
                if (PassPermissionChecker.canSetLevel(tableCode, false)) {
                    // The star levels are reused as choose items. The picked id goes to
                    // updateLevel as an Int level.
                    @Suppress("UNCHECKED_CAST")
                    SimpleChooseDialog.newInstance(ChooseOptions.instance.starLevels as ArrayList<ChooseItem<*>>, null as IntChooseItem?)
                        .setOnChooseCallback {
                            viewModel.updateLevel(wrapper = buildBatchParams(), level = (it.id as Number).toInt(), tableCode = tableCode)
                        }
                        .showDialog(childFragmentManager, "level")
                }
            }
            5 -> {
                if (PassPermissionChecker.canDelete(tableCode, false)) {
                    showDeleteReasonDialog()
                }
            }
        }
    }

    open fun getOrderType(): Int {
        return 0
    }

    override val adapter: BaseQuickAdapter<HashMap<String, Any>, *> = CustomerAdapter(true)

    /**
     * The sort template comes from sortItem. A secondary template id is added only when it is
     * non-empty, and then as a one-element list.
     */
    override fun applyExtraParams(extraParams: ExtraParams) {
        extraParams.templateId = sortItem?.id as String?
        extraParams.orderType = getOrderType()
        val id = secondaryItem?.id as String?
        if (!id.isNullOrEmpty()) {
            extraParams.searchTemplateIds = listOf(id)
        }
    }

    private fun onRoundCallClick(view: View) {
        onRetrieveCustomers()
    }

    /**
     * The picker title carries the selection count, so three selected rows give "移交客户(3)".
     */
    private fun onTransferClick(view: View) {
        if (PassPermissionChecker.canHandOver(tableCode, false)) {
            val title = "移交客户(${getSelectedCount()})"
            // handoverRequestCode comes back as the "requestCode" extra. onResultReceived only
            // starts the handover when the two match.
            val intent = ChooseStaffActivity.Launcher.createFragmentIntent(this, title, true, tableCode, 1, requestCode = handoverRequestCode)
            getActivityResultLauncher()?.launch(intent)
        }
    }

    private fun onSeaClick(view: View) {
        if (PassPermissionChecker.canMoveIntoOpenSea(tableCode, false)) {
            // The chooser is opened with operation 2 and a sea type taken from getOrderType, which
            // is 0 here. The chosen sea's id becomes belongOpenSeaId.
            SeaChooseDialog.create(operation = 2, seaType = getOrderType())
                .withCallback { customerSea ->
                    val idsStr = buildBatchParams()
                    viewModel.moveToOpenSea(wrapper = idsStr, belongOpenSeaId = customerSea.id, type = 0, tableCode = tableCode)
                }
                .show2(childFragmentManager)
        }
    }

    fun createMoreOperateItem(): BatchOperateItem {
        return BatchOperateItem(BatchOperate.More) { onMoreClick(it) }
    }

    fun createTransferItem(): BatchOperateItem {
        return BatchOperateItem(BatchOperate.Transfer) { onTransferClick(it) }
    }

    /**
     * This order sets the order of the batch bar items: transfer, sea, round call, more.
     */
    override fun getOperateItems(): List<BatchOperateItem> {
        return listOf(
            createTransferItem(),
            createSeaItem(),
            createRoundCallItem(),
            createMoreOperateItem()
        )
    }

    fun createSeaItem(): BatchOperateItem {
        return BatchOperateItem(BatchOperate.Sea) { onSeaClick(it) }
    }

    /**
     * The detail screen gets the row id, the table code, the row's position and this fragment's
     * string key.
     */
    override fun onItemClick(item: HashMap<String, Any>, view: View, position: Int) {
        val id = JsonMapUtils.getString(item, "id")
        CustomerDetailActivity.start(requireContext(), id, tableCode, position, this@CustomerManageListFragment.toString())
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Any emission on secondaryData asks the list to load its next page.
        shareViewModel.secondaryData.observeForever {
            onLoadMore(it)
        }
        // A value that is not a page gives null records and a total of 0.
        viewModel.orderInfo.observeForever { info ->
            @Suppress("UNCHECKED_CAST")
            val it = info as? BasePageBean<HashMap<String, Any>>
            onDataLoaded(it?.records, it?.total)
            // Published after onDataLoaded, so the pair holds the adapter items as they stand once
            // this page has been handed over, together with the server total.
            shareViewModel.primaryData.setValue(Pair(adapter.items, it?.total ?: 0))
        }
        // Any emission on columnList counts as success: a toast, then a reload.
        viewModel.columnList.observe(this) {
            onOperationSuccess(it)
        }
        // An empty batch key means success: toast and reload. Otherwise a progress dialog follows
        // the batch under the action's name, and the list reloads once it finishes.
        listOf(viewModel.levelFilter to "设置等级", viewModel.optionList to "设置阶段", viewModel.customerNameList to "设置标签").forEach { (data, name) ->
          data.observe(this) {
            val batchKey = it as? String
            if (batchKey.isNullOrEmpty()) {
                ToastUtils2.show("操作成功")
                refresh()
            } else {
                MessageProgressDialog.newInstance(batchKey, name)
                    .onFinished {
                        refresh()
                    }.show2(childFragmentManager)
            }
          }
        }
        // Same rule as the three results above, with the progress dialog titled for moving into
        // the open sea.
        viewModel.seaList.observe(this) { result ->
            val it = result as? String
            if (it.isNullOrEmpty()) {
                ToastUtils2.show("操作成功")
                refresh()
            } else {
                MessageProgressDialog.newInstance(it, "移入公海")
                    .onFinished {
                        refresh()
                    }.show2(childFragmentManager)
            }
        }
        // Same rule again, with the progress dialog titled for handover.
        viewModel.tabList.observe(this) { result ->
            val it = result as? String
            if (it.isNullOrEmpty()) {
                ToastUtils2.show("操作成功")
                refresh()
            } else {
                MessageProgressDialog.newInstance(it, "移交")
                    .onFinished {
                        refresh()
                    }.show2(childFragmentManager)
            }
        }
        // Same rule again, with the progress dialog titled for deletion.
        viewModel.searchList.observe(this) {
            val batchKey = it as? String
            if (batchKey.isNullOrEmpty()) {
                ToastUtils2.show("操作成功")
                refresh()
            } else {
                MessageProgressDialog.newInstance(batchKey, "删除")
                    .onFinished {
                        refresh()
                    }.show2(childFragmentManager)
            }
        }
        // The filter columns are replaced wholesale, not merged, before the reload. Stale columns
        // from an earlier emission therefore never remain.
        viewModel.titleColumnsLiveData.observeForever {
            filterColumns.clear()
            filterColumns.addAll(it)
            refresh()
        }
    }

    private fun onOperationSuccess(it: Any?) {
        ToastUtils2.show("操作成功")
        refresh()
    }

    override val isActivityResultEnabled: Boolean get() = true

    /**
     * Only RESULT_OK is handled. The "type" extra tells which picker answered.
     */
    override fun onResultReceived(resultCode: Int?, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            val type = data?.getStringExtra("type")
            if (type == "ChooseCustomerTagActivity") {
                val tagNames = data?.getStringArrayListExtra("tagNames")
                val tagIds = data?.getStringArrayListExtra("tagIds")
                // Both tag lists must be non-empty. If either is missing or empty, nothing is
                // sent.
                if (!tagNames.isNullOrEmpty() && !tagIds.isNullOrEmpty()) {
                    viewModel.updateTags(wrapper = buildBatchParams(), tagNames = tagNames, tags = tagIds, tableCode = tableCode)
                } else {
                    return
                }
            } else if (type == "ChooseStaffActivity") {
                val userIds = ArrayList<String>()
                val selectedId = data?.getStringExtra("selectedId")
                if (selectedId != null) {
                    // "selectedId" is a comma list, so "u1,u2" gives ["u1","u2"]. A null value
                    // leaves the list empty, and that empty list is still sent when the request
                    // code matches.
                    val split = selectedId.split(",")
                    for (item in split) {
                        userIds.add(item)
                    }
                }
                val requestCode = data?.getStringExtra("requestCode")
                if (requestCode == handoverRequestCode) {
                    val customerIds = buildBatchParams()
                    viewModel.addFollowUsers(wrapper = customerIds, followUserIds = userIds, type = 0, tableCode = tableCode)
                }

            }
        }
    }

    /**
     * Creation is gated only by canCreate for this table.
     */
    override fun onAddClick() {
        if (PassPermissionChecker.canCreate(tableCode)) {
            CustomerCreateActivity.start(requireContext(), tableCode, null)
        }
    }

    fun onRetrieveCustomers() {
        // 轮询名单
        val tableCode = StringUtils.nullToEmpty(PassAppRepository.findAppCodeFour())
        // Unlike the batch actions, these checks pass true as the second argument. Both must pass
        // before the selected ids are sent.
        if (PassPermissionChecker.canAddRoundCall(tableCode, true)
            && PassPermissionChecker.canCreatePersonalTask(tableCode, true)
        ) {
            val idsStr = buildBatchParams()
            viewModel.collectIds(null, idsStr, CustomerViewModelU(""))
            // The ids go to the round call with no task link. The reload is requested right after
            // and does not wait for that request's result.
            refresh()
        }
    }

    // Advances the page index and loads that page, as a pull-up on the list does
    private fun onLoadMore(it: Any?) {
        requireBinding().refreshLayout.autoLoadMore()
    }

    /**
     * The reason picked in the dialog is sent as a string id, together with the current selection.
     */
    fun showDeleteReasonDialog() {
        DeleteCustomerReasonDialog().setReasonListener {
            val idsStr = buildBatchParams()
            viewModel.deleteCustomers(wrapper = idsStr, reasonId = it.id.toString(), tableCode = tableCode)
        }.show2(childFragmentManager)
    }

    fun isSearchEnabled(): Boolean {
        return true
    }

    override val isLoadMoreEnabled: Boolean
        get() = true

}
