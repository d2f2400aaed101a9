/*
 * Shows a customer's follow-up logs as a paged list that can be filtered by the user who followed
 * up. loadPage asks the view model for a page using customerId and selectedUserId, and the
 * customerPage observer updates a remind header before passing the logs to showListResult.
 * Choosing a user runs through selectFollowUser, the customerFollowList observer and
 * buildUserChooser. The choice sets selectedUserId, refreshes the list and sends the chosen label
 * to a parent FilterCallback. onResume sends that label again.
 */
package com.zendelia.rxk.ui.customer

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import callback.FilterCallback
import com.app.base.ui.BaseListFragment
import com.app.common.bean.ChooseItem
import com.app.common.bean.StringChooseItem
import com.app.common.dialog.SimpleChooseDialog
import com.zendelia.rxk.adapter.CustomerOperateHistoryAdapter
import com.zendelia.rxk.bean.FollowLogBean
import com.zendelia.rxk.bean.FollowUserBean
import com.zendelia.rxk.net.CustomerViewModel
import ext.dp2px
import ext.nonNull
import ext.orDefault

/**
 * 跟进记录
 */
class FollowRecordFragment : BaseListFragment<CustomerViewModel, FollowLogBean>() {

    companion object {
        /**
         * The id goes into the arguments, so it is still there when the fragment is recreated.
         */
        fun newInstance(customerId: String): FollowRecordFragment {
            return FollowRecordFragment().apply {
                arguments = Bundle().apply {
                    putString("customerId", customerId)
                }
            }
        }
    }

    /**
     * This is read once on first use. It is null if the fragment was built without newInstance,
     * and then loadPage requests nothing.
     */
    private val customerId: String? by lazy { arguments?.getString("customerId") }
    private val customerViewModel: CustomerViewModel by viewModels()
    private var remindView: TextView?=null
    /**
     * This stays null until customerFollowList emits. While it is null or empty, selectFollowUser
     * fetches the list instead of opening the chooser.
     */
    private var followUsers: ArrayList<FollowUserBean>?=null
    /**
     * This is sent with every page request. It starts as null.
     */
    private var selectedUserId:String?=null

    override val isRefreshEnabled: Boolean get(){
        return false
    }
    override val isLoadMoreEnabled: Boolean get(){
        return true
    }

    override fun isAutoLoadFirst(): Boolean{
        return true
    }

    // Loads the follow users first if they are not known yet, otherwise opens the chooser
    fun selectFollowUser(){
        if(followUsers.isNullOrEmpty()){
            viewModel.getCustomerFollowList(customerId.nonNull())
        }else{
            buildUserChooser()
        }
    }

    private fun showChooseDialog(items: ArrayList<ChooseItem<*>>, onChoose: (ChooseItem<*>) -> Unit){
        // No item is preselected. On a pick, the parent receives the item's label before onChoose
        // runs.
        val dialog =SimpleChooseDialog.newInstance(items, null as StringChooseItem?).setOnChooseCallback {
            (parentFragment as? FilterCallback)?.onFilter(it.content)
            onChoose(it)
        }
        dialog.show2(childFragmentManager)
    }

    private fun buildUserChooser(){
        val items = ArrayList<ChooseItem<*>>()
        // The all-users entry always comes first, followed by one entry per follow user in list
        // order.
        items.add(StringChooseItem("","全部跟进人"))
        followUsers?.forEach {
            items.add(StringChooseItem(it.userId,it.userName))
        }
        showChooseDialog(items) {
            // The new filter applies only through refresh, which reloads the list.
            selectedUserId = it.id as String?
            refresh()
        }
    }
    override fun createHeaderView(inflater: LayoutInflater, parent: ViewGroup): View? {
        // The header is built in code and stays hidden until a first page brings a non-blank
        // remind time.
        remindView = TextView(requireContext()).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP,12F)
        }
        remindView?.visibility = View.GONE
        remindView?.setPadding(16.dp2px(),0,0,0)
        remindView?.setTextColor(Color.parseColor("#FF8A00"))
        return remindView
    }

    override val adapter = CustomerOperateHistoryAdapter()

    override val viewModel: CustomerViewModel get() {
        return customerViewModel
    }

    override fun loadPage(page: Int) {
        if(customerId==null)return
        viewModel.getCustomerPage(customerId.nonNull(),selectedUserId,page)
    }

    override fun observeViewModel() {

        // Every emission stores the users and opens the chooser at once, so a fetch started by
        // selectFollowUser ends with the dialog shown, even when the list is empty.
        viewModel.customerFollowList.observe(this) {
            followUsers = it
            buildUserChooser()
        }

        viewModel.customerPage.observe(this) {
            // Only the first page's first log's remind time is shown; an empty first page or a
            // blank time hides the header. The presenter's page index tells the first page, as
            // showListResult does.
            if(pageSize==1){
                val remindTime =it.firstOrNull()?.remindTime
                if(remindTime.isNullOrEmpty()){
                    remindView?.visibility =View.GONE
                }else{
                    remindView?.visibility =View.VISIBLE
                    remindView?.text ="下次跟进时间  $remindTime"
                }
            }
            // Every page reaches the adapter, whatever happens to the header.
            showListResult(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // When no user matches, the parent shows the all-users label. This happens when
        // selectedUserId is null, when the users are not loaded yet, or when the all-users entry
        // was picked.
        val userName = followUsers?.find { it.userId==selectedUserId }?.userName
        (parentFragment as? FilterCallback)?.onFilter(userName.orDefault("全部跟进人"))
    }
}
