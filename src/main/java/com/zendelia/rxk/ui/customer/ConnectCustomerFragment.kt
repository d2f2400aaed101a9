/*
 * Lists the customers related to one customer. Outside sea mode it adds one extra row that opens a
 * customer picker. The customer id, table code and sea flag are read lazily from the arguments
 * that newInstance writes. loadPage asks the view model for a page, the relevanceCustomers result
 * fills the list, and any change in customerIdsLiveData reloads it. A customer picked in the
 * picker comes back through onResultReceived and is passed to relateOrder.
 */
package com.zendelia.rxk.ui.customer

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import com.app.base.ui.BaseListFragment
import com.app.common.dialog.NoticeDialog
import com.app.common.ui.LinearLayoutDecoration
import com.chad.library.adapter4.QuickAdapterHelper
import com.zendelia.rxk.R
import com.zendelia.rxk.adapter.ConnectCustomerAddAdapter
import com.zendelia.rxk.adapter.ConnectCustomerItemAdapter
import com.zendelia.rxk.bean.RelevanceCustomerBean
import com.zendelia.rxk.net.CustomerViewModel
import com.zendelia.rxk.ui.ChooseCustomerActivity
import com.zendelia.rxk.ui.sea.SeaCustomerDetailActivity
import app.asset.ToastUtils2
import app.pass.repository.PassAppRepository
import app.pass.repository.PassPermissionChecker
import util.DensityUtils
import util.StringUtils

/**
 * 描述：关联客户
 */
class ConnectCustomerFragment :
    BaseListFragment<CustomerViewModel, RelevanceCustomerBean>() {

    /**
     * Defaults to false when there are no arguments, which selects non-sea mode with the add row.
     */
    private val isSea by lazy {
        arguments?.getBoolean("sea") ?: false
    }
    private val customerId: String? by lazy {
        arguments?.getString("customerId")
    }
    /**
     * Declared non-null, because StringUtils.nullToEmpty turns a missing argument into a String;
     * both permission checks take this value.
     */
    private val tableCode: String by lazy {
        StringUtils.nullToEmpty(arguments?.getString("tableCode"))
    }

    override val viewModel by viewModels<CustomerViewModel>()

    private val itemAdapter by lazy {
        ConnectCustomerItemAdapter(isSea)
    }
    private val addAdapter by lazy {
        ConnectCustomerAddAdapter().apply {
            // A single item gives the adapter exactly one add row to draw.
            submitList(listOf(""))
            setOnItemClickListener { _, _, _ ->
                if(PassPermissionChecker.canAddConnectCustomers(tableCode)) {
                    getActivityResultLauncher()?.launch(ChooseCustomerActivity.start(this@ConnectCustomerFragment,"添加关联客户"))
                }
            }
        }
    }

    override fun createConcatAdapter(): ConcatAdapter? {
        // The item adapter comes first, and the add row is attached after it only outside sea
        // mode.
        return QuickAdapterHelper.Builder(itemAdapter).build().also { helper ->
            if (!isSea) {
                helper.addAfterAdapter(addAdapter)
            }
        }.adapter
    }
    override val isRefreshEnabled = false

    /**
     * A getter, so only sea lists page further.
     */
    override val isLoadMoreEnabled get() = isSea

    override val isActivityResultEnabled = true

    override fun getItemDecorations(): MutableList<LinearLayoutDecoration> {
        return mutableListOf<LinearLayoutDecoration>(
            LinearLayoutDecoration(
                spacing = DensityUtils.dp2px(16),
                verticalSpacing = DensityUtils.dp2px(10),
                includeEdgeVertical = true,
            )
        )
    }

    override fun observeViewModel() {
        viewModel.customerIdsLiveData.observe(this) {
            refresh()
        }
        viewModel.relevanceCustomers.observe(this) {
            // A null result is shown as an empty list.
            showListResult(it.orEmpty())
        }
    }

    override val isEmptyViewEnabled = false

    override val isLazyLoad = true

    override val adapter get() = itemAdapter

    override fun onItemChildClick(item: RelevanceCustomerBean, view: View, position: Int) {
        when(view.id) {
            R.id.nameText -> {
                // 0 opens the customer detail and 1 the sea detail, each only when its app code is
                // found; any other value only shows a toast.
                when (item.flowType) {
                    0 -> {
                        PassAppRepository.findAppCodeTwo()?.let {
                            CustomerDetailActivity.start(requireContext(), item.shopOrderId, it)
                        }
                    }
                    1 -> {
                        PassAppRepository.findAppCodeFive()?.let { appCode ->
                            //跳转到公海
                            SeaCustomerDetailActivity.start(requireContext(), item.shopOrderId,appCode)
                        }
                    }
                    else -> {
                        ToastUtils2.show("该客户在回收站，请到web端查看客户")
                    }
                }
            }
            R.id.deleteImage -> {
                // A confirmed dialog is the only path to receiveCustomer.
                if (PassPermissionChecker.canRemoveConnectCustomers(tableCode)) {
                    NoticeDialog.createDefault().onConfirm {
                        viewModel.receiveCustomer(item.id)
                    }.show2(childFragmentManager)
                }
            }
        }
    }

    override fun loadPage(page: Int) {
        // customerId is null when the fragment was not built through newInstance.
        viewModel.loadRelevanceCustomers(page, customerId)
    }

    override fun onResultReceived(requestCode: Int?, data: Intent?) {
        // With no customerId nothing is sent, and a null data or "selectedId" makes the return
        // leave before relateOrder runs.
        customerId?.let {
            viewModel.relateOrder(
                0,
                it,
                data?.getStringExtra("selectedId") ?: return
            )
        }
    }

    companion object {
        /**
         * These keys must match the ones the lazy properties read. For example, passing isSea =
         * true gives a list with paging and no add row.
         */
        fun newInstance(customerId:String, tableCode: String,isSea: Boolean) = ConnectCustomerFragment().apply {
            arguments = Bundle().apply {
                putString("customerId", customerId)
                putString("tableCode", tableCode)
                putBoolean("sea",isSea)
            }
        }
    }
}
