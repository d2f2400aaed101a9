package com.zendelia.rxk.ui.sea

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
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
import ext.getInt
import ext.getString
import ext.toStr
import app.pass.repository.PassPermissionChecker

class SeaCustomerDetailActivity : BaseBusinessDetailActivity<CustomerViewModel>() {

    companion object {
        /**
         * Opens the detail screen; currentIndex and code are put in the intent only when non-null,
         * so a reader sees them absent rather than holding a default value.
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

    private var detailMap: HashMap<String, Any?>? = null
    private var selectedList: ArrayList<String>? = null
    private var topView: CustomerTopView? = null
    private val viewModelLazy = ViewModelLazy(
        CustomerViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    override fun getOperateItems(): List<BatchOperateItem> {
        return listOf(
            BatchOperateItem(BatchOperate.Receive,::onReceiveClick),
            BatchOperateItem(BatchOperate.Assignment,::onAssignClick),
            BatchOperateItem(BatchOperate.Delete,::onDeleteClick)
        )
    }

    override fun getTabs(): List<Pair<String, Fragment>> {
        val list = ArrayList<Pair<String, Fragment>>()

        // The basic information tab is added only with view permission; the other three tabs are
        // always present.
        val bool = PassPermissionChecker.canViewBasicInformation(tableCode3,false)
        if(bool){
            list.add(
                Pair("基本信息", TableFragment.FACTORY.newInstance(2,tableCode3,this.currentIdOrFinish))
            )
        }

        // An orderType of 1 marks the record as a clue for the contact tab; a missing map or key
        // counts as not a clue.
        val isClue = detailMap?.getInt("orderType") == 1

        list.add(
            Pair("联系人", ContactFragment.FACTORY.newInstance(this.currentIdOrFinish,tableCode3,true,isClue))
        )
        list.add(
            Pair("历史记录", CustomerOperateHistoryFragment.newInstance(currentIdOrFinish))
        )

        list.add(
            Pair("关联客户", ConnectCustomerFragment.newInstance(currentIdOrFinish, tableCode3, canOperate = true))
        )
        return list
    }

    override fun getHeaderView(): View {
        topView = CustomerTopView(this).apply {
            setCallbacks()
        }
        // Always non-null here because it was assigned just above.
        return topView!!
    }

    /**
     * With no staff selection yet, loadAll runs first; the staffListData observer then stores the
     * selection and loads the detail, so the detail always arrives after selectedList is set.
     */
    override fun refreshContent() {
        if(selectedList.isNullOrEmpty()){
            viewModel.loadAll()
        }else{
            viewModel.loadDetail(this.currentIdOrFinish)
        }
    }

    /**
     * Only a RESULT_OK result tagged "ChooseStaffActivity" is handled; the comma-separated
     * "selectedId" becomes the user id list, and a missing value sends an empty list.
     */
    override fun onActivityResult(resultCode: Int?, data: Intent?) {
        if(resultCode == RESULT_OK) {
            if (data?.getStringExtra("type") == "ChooseStaffActivity") {
                val userIds = ArrayList<String>()
                data?.getStringExtra("selectedId")?.split(",")
                    ?.let { userIds.addAll(it) }
                viewModel.pageListData(currentIdOrFinish, null,userIds)
            }
        }
    }

    override fun isSwipeEnabled(): Boolean {
        return true
    }

    override fun getPageTitle(): String {
        // The customer sea table code gets its own title; every other table is a clue sea
        return if(tableCode == "8f33517227b9449088956e298be02c") "客户公海详情" else "线索公海详情"
    }

    override fun getViewModel(): CustomerViewModel {
        return viewModelLazy.value
    }

    // Table code handed over through the start intent
    private val tableCode3 by lazy{ intent.getStringExtra("tableCode").toStr() }
    override fun bindViewModel(viewModel: CustomerViewModel) {
        // A null detail map means the load failed; the error text is shown only when no loading
        // state is active, otherwise a blank message is shown.
        viewModel.detailData().observe(this){
            detailMap = it.second
            if (detailMap == null){
                val msg = if(loadingState == null) it.first else ""
                showMessage(msg, false)
            } else{
                // Tabs are built from the loaded detail because the contact tab depends on
                // orderType.
                setupTabs()
                topView?.setCustomerDetail(currentIdOrFinish, detailMap!!,selectedList)
            }
        }

        viewModel.operateResultData().observe(this){
            setNavigateNext(true)
            showResultMessage("操作成功")
        }
        viewModel.operateSuccessData().observe(this){
            setNavigateNext(true)
            showResultMessage("操作成功")
        }

        viewModel.assignSuccessData().observe(this){
            setNavigateNext(true)
            showResultMessage("操作成功")
        }

        // A value that is not an ArrayList leaves selectedList null, and the detail is still
        // loaded.
        viewModel.staffListData().observe(this){
            selectedList = it as? ArrayList<String>
            viewModel.loadDetail(currentIdOrFinish)
        }

        // A non-blank error message means part of the batch failed, so the success and failure
        // counts are shown before the screen moves on; missing counts show as 0.
        viewModel.batchProgressData().observe(this) {
            val msg = it?.errorMessage.toStr()
            if (!msg.isBlank()) {
                val commitNum = it?.successNum ?: 0
                val errorNum = it?.failNum ?: 0
                ProgressNoticeDialog.newInstance(commitNum, errorNum, msg).show2(supportFragmentManager)
            }
            setNavigateNext(true)
            showResultMessage("领取成功")
        }
    }

    private fun showDeleteReasonDialog(){
        DeleteCustomerReasonDialog()
            .setReasonListener {
                viewModel.deleteCustomer(currentIdOrFinish,null,it.id)
            }
            .show2(supportFragmentManager)
    }

    private fun onReceiveClick(view: View){
        // The receive request is sent only with permission; a missing belongOpenSeaId is passed on
        // as the toStr value.
        if(PassPermissionChecker.canReceiveCustomers(tableCode3,true)){
            val belongOpenSeaId = detailMap?.getString("belongOpenSeaId")
            viewModel.addressList(belongOpenSeaId.toStr(),currentIdOrFinish)
        }
    }

    private fun onAssignClick(view: View){
        if(PassPermissionChecker.canAssignCustomers(tableCode3,true)){
            val belongOpenSeaId = detailMap?.getString("belongOpenSeaId")
            // The staff chooser result comes back through onActivityResult and triggers
            // pageListData.
            val intent = ChooseStaffActivity.createActivityIntent(this,"分配客户",true,tableCode3,2,belongOpenSeaId)
            launcher?.launch(intent)
        }
    }

    /**
     * Deletion takes two steps, a confirm notice followed by a reason dialog, and the chosen
     * reason id is sent with the delete request.
     */
    fun onDeleteClick(view: View){
        if(PassPermissionChecker.canBatchDelete(tableCode3,true)){
            NoticeDialog.newInstance()
                .setOnConfirm {
                    showDeleteReasonDialog()
                }
                .show2(supportFragmentManager)
        }
    }
}
