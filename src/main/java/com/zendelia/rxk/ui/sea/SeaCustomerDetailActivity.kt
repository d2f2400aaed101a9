/*
 * Shows one open-sea customer's detail screen, with a header view, permission-gated tabs and
 * receive, assign and delete actions. refreshContent loads the stage list first, then the detail
 * through getCustomerLogs. The logList observer stores detailMap, rebuilds the tabs and fills
 * topView with the detail and selectedList. Each action calls the view model, and its result
 * observer sets navigateNext before showing a message. Assignment goes through the staff chooser
 * activity and comes back in onResultReceived.
 */
package com.zendelia.rxk.ui.sea

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import com.app.common.bean.CustomerStageBean
import com.app.common.dialog.NoticeDialog
import com.app.common.dialog.ProgressNoticeDialog
import com.app.pass.TableFragment
import com.app.pass.ui.ChooseStaffActivity
import com.zendelia.rxk.bean.BatchOperate
import com.zendelia.rxk.bean.BatchOperateItem
import com.zendelia.rxk.dialog.DeleteCustomerReasonDialog
import com.zendelia.rxk.net.CustomerViewModel
import com.zendelia.rxk.ui.BaseBusinessDetailActivity
import com.zendelia.rxk.ui.customer.ConnectCustomerFragment
import com.zendelia.rxk.ui.customer.ContactFragment
import com.zendelia.rxk.ui.customer.CustomerOperateHistoryFragment
import com.zendelia.rxk.view.CustomerTopView
import com.app.base.ext.getInt
import com.app.base.ext.getString
import ext.toStr
import app.pass.repository.PassPermissionChecker

class SeaCustomerDetailActivity : BaseBusinessDetailActivity<CustomerViewModel>() {

    companion object {
        /**
         * The "id" and "tableCode" extras are always put. currentIndex and code are put only when
         * non-null, so the screen must treat a missing extra as absent.
         */
        fun start(context: Context, customerId: String, tableCode: String,currentIndex: Int? = null,code: String? = null){
            val intent = Intent(context,SeaCustomerDetailActivity::class.java)
            intent.putExtra("id",customerId)
            intent.putExtra("tableCode",tableCode)
            currentIndex?.let { intent.putExtra("currentIndex",it) }
            code?.let { intent.putExtra("code",it) }
            context.startActivity(intent)
        }
    }

    private var detailMap: HashMap<String, Any>? = null
    private var selectedList: ArrayList<CustomerStageBean>? = null
    private var topView: CustomerTopView? = null
    /**
     * The view model is scoped to this activity's store. It is created on the first read of the
     * viewModel property and reused after that.
     */
    private val viewModelLazy = ViewModelLazy(
        CustomerViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    /**
     * Each item binds one BatchOperate to its click handler. The list gives the base class its
     * action set in this order.
     */
    override fun getOperateItems(): List<BatchOperateItem> {
        return listOf(
            BatchOperateItem(BatchOperate.Receive,::onReceiveClick),
            BatchOperateItem(BatchOperate.Assignment,::onAssignClick),
            BatchOperateItem(BatchOperate.Delete,::onDeleteClick)
        )
    }

    override fun getTabs(): List<Pair<String, Fragment>> {
        val list = ArrayList<Pair<String, Fragment>>()

        // The basic-information tab is added only when the permission check passes, so the tab
        // count can be three or four.
        val bool = PassPermissionChecker.canViewBasicInformation(tableCode3,false)
        if(bool){
            list.add(
                Pair("基本信息", TableFragment.createWithCode(2,tableCode3,this.currentIdOrFinish))
            )
        }

        // isClue is true only when the detail's orderType is 1. While detailMap is still null, it
        // is false. The logList observer sets detailMap before it calls setupTabs.
        val isClue = detailMap?.getInt("orderType") == 1

        list.add(
            Pair("联系人", ContactFragment.newInstance(this.currentIdOrFinish,tableCode3,true,isClue))
        )
        list.add(
            Pair("历史记录", CustomerOperateHistoryFragment.newInstance(currentIdOrFinish))
        )

        list.add(
            Pair("关联客户", ConnectCustomerFragment.newInstance(currentIdOrFinish, tableCode3, isSea = true))
        )
        return list
    }

    override fun getHeaderView(): View {
        // topView is kept so the logList observer can push each loaded detail into it. The `!!`
        // cannot fail because the field was assigned just above.
        topView = CustomerTopView(this).apply {
            bindCallbacks()
        }
        return topView!!
    }

    /**
     * With no stage list yet, getCustomerStageList runs first; the customerStageList observer then
     * stores it and loads the detail, so the detail always arrives after selectedList is set.
     */
    override fun refreshContent() {
        if(selectedList.isNullOrEmpty()){
            viewModel.getCustomerStageList()
        }else{
            viewModel.getCustomerLogs(this.currentIdOrFinish)
        }
    }

    override val isActivityResultEnabled: Boolean get() = true

    /**
     * Only results tagged "ChooseStaffActivity" are handled. selectedId is split on commas, so
     * "a,b" becomes the ids a and b, and those ids are allocated for the current customer.
     */
    override fun onResultReceived(resultCode: Int?, data: Intent?) {
        if(resultCode == RESULT_OK) {
            if (data?.getStringExtra("type") == "ChooseStaffActivity") {
                val userIds = ArrayList<String>()
                data?.getStringExtra("selectedId")?.split(",")
                    ?.let { userIds.addAll(it) }
                viewModel.allocateCustomers(currentIdOrFinish, null,userIds)
            }
        }
    }

    fun isSwipeEnabled(): Boolean {
        return true
    }

    override val titleText: String get() {
        // The customer sea table code gets its own title; every other table is a clue sea
        return if(tableCode == "8f33517227b9449088956e298be02c") "客户公海详情" else "线索公海详情"
    }

    override val viewModel: CustomerViewModel get() {
        return viewModelLazy.value
    }

    // Table code handed over through the start intent
    private val tableCode3 by lazy{ intent.getStringExtra("tableCode").toStr() }
    override fun observeViewModel(viewModel: CustomerViewModel) {
        // A null detail map means the load failed; the error text is shown only when no operation
        // has set navigateNext, otherwise a blank message is shown.
        viewModel.logList.observe(this){
            @Suppress("UNCHECKED_CAST")
            detailMap = it.second as? HashMap<String, Any>
            if (detailMap == null){
                val msg = if(navigateNext == null) it.first else ""
                showMessage(msg, false)
            } else{
                setupTabs()
                topView?.setCustomerDetail(currentIdOrFinish, detailMap!!,selectedList)
            }
        }

        // The search, sea-allocation and allocation results are handled the same way. Setting
        // navigateNext first also changes how a later failed detail load is reported in the
        // logList observer.
        viewModel.searchList.observe(this){
            navigateNext = true
            showMessage("操作成功")
        }
        viewModel.allocateSeaResult.observe(this){
            navigateNext = true
            showMessage("操作成功")
        }

        viewModel.allocateResult.observe(this){
            navigateNext = true
            showMessage("操作成功")
        }

        viewModel.customerStageList.observe(this){
            // If the stage list is not an ArrayList, the safe cast leaves selectedList null. The
            // next refreshContent then requests the stage list again. The detail is requested
            // either way.
            selectedList = it as? ArrayList<CustomerStageBean>
            viewModel.getCustomerLogs(currentIdOrFinish)
        }

        // The progress dialog appears only when errorMessage is non-blank, with null counts shown
        // as 0. The receive-success message and navigateNext follow in every case.
        viewModel.batchProgress.observe(this) {
            val msg = it?.errorMessage.toStr()
            if (!msg.isBlank()) {
                val commitNum = it?.successNum ?: 0
                val errorNum = it?.failNum ?: 0
                ProgressNoticeDialog.newInstance(commitNum, errorNum, msg).show2(supportFragmentManager)
            }
            navigateNext = true
            showMessage("领取成功")
        }
    }

    private fun showDeleteReasonDialog(){
        DeleteCustomerReasonDialog()
            .setReasonListener {
                // The chosen reason's id, passed through toStr, is what marks the current customer
                // invalid.
                viewModel.markInvalid(currentIdOrFinish,null,it.id.toStr())
            }
            .show2(supportFragmentManager)
    }

    private fun onReceiveClick(view: View){
        // Receiving requires the receive permission. The detail's belongOpenSeaId goes through
        // toStr, so a detail that has not loaded still makes the call.
        if(PassPermissionChecker.canReceive(tableCode3,true)){
            val belongOpenSeaId = detailMap?.getString("belongOpenSeaId")
            viewModel.transferToSea(belongOpenSeaId.toStr(),currentIdOrFinish)
        }
    }

    private fun onAssignClick(view: View){
        if(PassPermissionChecker.canAssign(tableCode3,true)){
            val belongOpenSeaId = detailMap?.getString("belongOpenSeaId")
            // The staff chooser result comes back through onResultReceived and triggers
            // allocateCustomers.
            val intent = ChooseStaffActivity.createActivityIntent(this,"分配客户",true,tableCode3,2,belongOpenSeaId)
            getActivityResultLauncher()?.launch(intent)
        }
    }

    /**
     * Deleting takes two steps: confirming the notice dialog opens the reason dialog, and only
     * picking a reason calls markInvalid.
     */
    fun onDeleteClick(view: View){
        if(PassPermissionChecker.canDelete(tableCode3,true)){
            NoticeDialog.createDefault()
                .onConfirm {
                    showDeleteReasonDialog()
                }
                .show2(supportFragmentManager)
        }
    }
}
