package com.zendelia.rxk.ui.customer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.app.callcenter.ui.call.CallLauncher
import com.app.common.bean.ChooseItem
import com.app.common.bean.IntChooseItem
import com.app.common.dialog.MessageProgressDialog
import com.app.common.dialog.SimpleChooseDialog
import com.app.pass.dialog.CustomerStageChooseDialog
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
import com.zendelia.rxk.ui.ChooseCustomerTagActivity
import app.pass.repository.PassAppRepository
import app.pass.repository.PassPermissionChecker
import app.asset.ToastUtils2
import util.JsonMapUtils
import util.StringUtils

open class CustomerManageListFragment : BaseHashMapBatchListFragment<CustomerViewModel>() {
    companion object {
        /**
         * Null arguments are simply not stored, so the later reads fall back to null.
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
     * This is null when no param was passed or it is of another type. That null picks the
     * plain-reload branch in onFieldsLoaded.
     */
    private val extraParam by lazy { arguments?.getSerializable("extraParam") as? CustomerManageExtraParam }
    override val viewModel: CustomerViewModel by viewModels()
    private val handoverRequestCode = "HandoverCustomer"
    /**
     * The key is this fragment's toString(), the same string handed to CustomerDetailActivity in
     * onItemClick, so the detail screen can reach this same shared instance.
     */
    private val shareViewModel: ShareViewModelX by lazy { ShareViewModelManager.manager.get("$this", this@CustomerManageListFragment) }
    override fun getFieldValues(fieldCode: String): List<String>? {
        return extraParam?.valueMap?.get(fieldCode)
    }

    override fun createFilterTypeList(): List<FilterType>? {
        return listOf(FilterType.Sort, FilterType.Advanced)
    }

    override fun getFieldCodes(): List<String> {
        return listOf("realName", "createTime")
    }

    /**
     * The selected position is used as the page number of the query.
     */
    override fun onStatusChanged(position: Int) {
        super.onStatusChanged(position)
        val query = buildQueryBean()
        query.pageNum = position
        viewModel.loadCustomers(query)
    }

    override fun getTitle(): String {
        return "客户管理"
    }

    fun createRoundCallItem(): BatchOperateItem {
        return BatchOperateItem(BatchOperate.RoundCall) { onRoundCallClick(it) }
    }

    /**
     * With an extraParam, field data for three fixed fields plus typeName, when present, is loaded
     * first. Without one, the list reloads directly.
     */
    override fun onFieldsLoaded(list: List<*>?) {
        if (extraParam != null) {
            val params = arrayListOf<String>()
            params.add("followUserId")
            params.add("chooseNum")
            params.add("title")
            extraParam?.typeName?.apply { params.add(this) }
            viewModel.loadFieldData(tableCode, params)
        } else {
            reloadData()
        }
    }

    override fun isAddEnabled(): Boolean {
        return true
    }

    override fun getDefaultFilterIndex(): Int {
        return 0
    }

    open fun createBatchChooseItems(): ArrayList<ChooseItem> {
        val items = ArrayList<ChooseItem>()
        items.add(IntChooseItem(1, "关注"))
        items.add(IntChooseItem(2, "编辑标签"))
        items.add(IntChooseItem(3, "设置阶段"))
        items.add(IntChooseItem(4, "设置等级"))
        items.add(IntChooseItem(5, "删除客户"))
        return items
    }

    override fun onItemChildClick(item: HashMap<String, Any?>, view: View, position: Int) {
        when (view.id) {
            R.id.selectImage -> {
                toggleItem(position)
            }

            R.id.callImage -> {
                // isSpecialTable is true only for the one table code compared below.
                val id = JsonMapUtils.getString(item, "id")
                CallLauncher.startCall(
                    childFragmentManager,
                    id,
                    isSpecialTable = tableCode == "72e0835b50ba4e16ac8f0ce10a000706"
                )
            }

            else -> {

            }
        }
    }

    private fun onMoreClick(view: View) {
        showBatchOperateDialog()
    }

    fun showBatchOperateDialog() {
        val items = createBatchChooseItems()
        SimpleChooseDialog.newInstance(items)
            .setOnChooseCallback {
                // The id is cast through Number, so any numeric id type works. It must match the
                // IntChooseItem ids 1 to 5 from createBatchChooseItems. A subclass overriding one
                // of the two must keep both in step.
                onBatchOperationSelected((it.id as Number).toInt())
            }.show2(childFragmentManager)
    }

    /**
     * Each operation runs only when its permission check returns true. Otherwise nothing happens
     * here.
     */
    open fun onBatchOperationSelected(integer: Int) {
        when (integer) {
            1 -> {
                if (PassPermissionChecker.canFollow(tableCode, false)) {
                    viewModel.follow(buildBatchParams(), tableCode)
                }
            }
            2 -> {
                if (PassPermissionChecker.canTagCustomers(tableCode, false)) {
                    val intent = ChooseCustomerTagActivity.createIntent(this, arrayListOf())
                    resultLauncher?.launch(intent)
                }
            }
            3 -> {
                if (PassPermissionChecker.canChangeStage(tableCode, false)) {
                    CustomerStageChooseDialog.newInstance(null)
                        .setOnSelectedListener { main, sub ->
                            val str = if (sub == null) {
                                main.id
                            } else {
                                main.id.toString() + "," + sub.id
                            }
                            viewModel.changeStage(buildBatchParams(), str, tableCode)
                        }.show2(childFragmentManager)
                }
            }
            4 -> {
                if (PassPermissionChecker.canChangeLevel(tableCode, false)) {
                    SimpleChooseDialog.newInstance(ChooseOptions.getInstance().starLevels)
                        .setOnChooseCallback {
                            viewModel.changeLevel(buildBatchParams(), (it.id as Number).toInt(), tableCode)
                        }
                        .showWithTag(childFragmentManager, "level")
                }
            }
            5 -> {
                if (PassPermissionChecker.canDeleteCustomer(tableCode, false)) {
                    showDeleteReasonDialog()
                }
            }
        }
    }

    open fun getOrderType(): Int {
        return 0
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return CustomerAdapter(true)
    }

    override fun applyExtraParams(extraParams: ExtraParams) {
        // Casts assume the sort and secondary item ids are Strings or null.
        extraParams.templateId = sortItem?.id as String?
        extraParams.orderType = getOrderType()
        // searchTemplateIds is set only for a non-empty secondary id. Otherwise the existing value
        // is left as it is.
        val id = secondaryItem?.id as String?
        if (!id.isNullOrEmpty()) {
            extraParams.searchTemplateIds = listOf(id)
        }
    }

    private fun onRoundCallClick(view: View) {
        onRetrieveCustomers()
    }

    private fun onTransferClick(view: View) {
        if (PassPermissionChecker.canTransfer(tableCode, false)) {
            val title = "移交客户($selectedCount)"
            // useSceneType carries handoverRequestCode, which comes back as the "requestCode"
            // extra. onActivityResult only starts the handover when the two match.
            val intent = ChooseStaffActivity.Launcher.createFragmentIntent(this, title, true, tableCode, 1, useSceneType = handoverRequestCode)
            resultLauncher?.launch(intent)
        }
    }

    private fun onSeaClick(view: View) {
        if (PassPermissionChecker.canChooseSea(tableCode, false)) {
            SeaChooseDialog.newInstance(type = 2, orderType = getOrderType())
                .withCallback { customerSea ->
                    val idsStr = buildBatchParams()
                    viewModel.dataIdData(idsStr, customerSea.id, 0, tableCode)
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

    override fun onItemClick(item: HashMap<String, Any?>, view: View, position: Int) {
        val id = JsonMapUtils.getString(item, "id")
        CustomerDetailActivity.start(requireContext(), id, tableCode, position, this@CustomerManageListFragment.toString())
    }

    override fun observeData() {
        super.observeData()
        // observeForever is not tied to this fragment's lifecycle. Each emission on secondaryData
        // asks for the next page.
        shareViewModel.secondaryData.observeForever {
            onLoadMore(it)
        }
        viewModel.pageData.observeForever {
            onDataLoaded(it?.records, it?.total)
            // Publishes the adapter's current items and the total (0 when the page or its total is
            // null) so whoever shares shareViewModel sees the same list.
            shareViewModel.primaryData.setValue(Pair(adapter?.items, it?.total ?: 0))
        }
        viewModel.successData.observe(this) {
            onOperationSuccess(it)
        }
        // An empty first message means success: toast and reload. Otherwise a progress dialog
        // shows both messages, and the list reloads once it finishes.
        viewModel.resultPairData.observe(this) {
            val err1 = it.first
            val err2 = it.second
            if (err1.isNullOrEmpty()) {
                ToastUtils2.show("操作成功")
                reloadData()
            } else {
                MessageProgressDialog.create(err1, err2)
                    .setOnFinish {
                        reloadData()
                    }.show2(childFragmentManager)
            }
        }
        // An empty result means every item moved. Otherwise the dialog shows the result, and the
        // list reloads when it finishes.
        viewModel.openSeaResult.observe(this) {
            if (it.isNullOrEmpty()) {
                ToastUtils2.show("操作成功")
                reloadData()
            } else {
                MessageProgressDialog.create(it, "移入公海")
                    .setOnFinish {
                        reloadData()
                    }.show2(childFragmentManager)
            }
        }
        viewModel.transferResult.observe(this) {
            if (it.isNullOrEmpty()) {
                ToastUtils2.show("操作成功")
                reloadData()
            } else {
                MessageProgressDialog.create(it, "移交")
                    .setOnFinish {
                        reloadData()
                    }.show2(childFragmentManager)
            }
        }
        viewModel.operationPairData.observe(this) {
            val err1 = it.first
            val err2 = it.second
            if (err1.isNullOrEmpty()) {
                ToastUtils2.show("操作成功")
                reloadData()
            } else {
                MessageProgressDialog.create(err1, err2)
                    .setOnFinish {
                        reloadData()
                    }.show2(childFragmentManager)
            }
        }
        // The list is replaced, not appended to, before reloading.
        viewModel.listData.observeForever {
            dataList.clear()
            dataList.addAll(it)
            reloadData()
        }
    }

    private fun onOperationSuccess(it: Any?) {
        ToastUtils2.show("操作成功")
        reloadData()
    }

    /**
     * Results are routed by the "type" extra. Any result other than RESULT_OK is ignored.
     */
    override fun onActivityResult(resultCode: Int?, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            val type = data?.getStringExtra("type")
            if (type == "ChooseCustomerTagActivity") {
                val tagNames = data?.getStringArrayListExtra("tagNames")
                val tagIds = data?.getStringArrayListExtra("tagIds")
                // Tags are sent only when both names and ids are non-empty. Otherwise the result
                // is dropped.
                if (!tagNames.isNullOrEmpty() && !tagIds.isNullOrEmpty()) {
                    viewModel.updateTags(buildBatchParams(), tagNames, tagIds, tableCode)
                } else {
                    return
                }
            } else if (type == "ChooseStaffActivity") {
                val userIds = ArrayList<String>()
                val selectedId = data?.getStringExtra("selectedId")
                if (selectedId != null) {
                    // selectedId is comma-separated, so "a,b" gives ["a","b"]. A null value leaves
                    // userIds empty.
                    val split = selectedId.split(",")
                    for (item in split) {
                        userIds.add(item)
                    }
                }
                val requestCode = data?.getStringExtra("requestCode")
                if (requestCode == handoverRequestCode) {
                    val customerIds = buildBatchParams()
                    viewModel.detailResult(customerIds, userIds, 0, tableCode)
                }

            }
        }
    }

    override fun onAddClick() {
        if (PassPermissionChecker.canCreateCustomer(tableCode)) {
            CustomerCreateActivity.start(requireContext(), tableCode, null)
        }
    }

    fun onRetrieveCustomers() {
        // 轮询名单
        val tableCode = StringUtils.nullToEmpty(PassAppRepository.findAppCodeFour())
        if (PassPermissionChecker.canAddRoundCall(tableCode, true)
            && PassPermissionChecker.canCreatePersonalTask(tableCode, true)
        ) {
            val idsStr = buildBatchParams()
            viewModel.optionList(idsStr)
            // The reload is requested right after optionList is sent. It does not wait for that
            // request's result.
            reloadData()
        }
    }

    // Advances the page index and loads the current page
    private fun onLoadMore(it: Any?) {
        presenter.pageIndex++
        onStatusChanged(page)
    }

    fun showDeleteReasonDialog() {
        DeleteCustomerReasonDialog().setReasonListener {
            val idsStr = buildBatchParams()
            // The chosen reason's id is sent together with the selected customer ids.
            viewModel.memberList(idsStr, it.id, tableCode)
        }.show2(childFragmentManager)
    }

    override fun isSearchEnabled(): Boolean {
        return true
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

}
