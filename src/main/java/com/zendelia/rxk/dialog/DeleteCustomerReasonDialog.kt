/*
 * Shows a dialog at 0.8 width that lists deletion reasons loaded through CustomerViewModel, lets
 * the user pick one, and hands the chosen item to a listener. onViewReady requests the reasons and
 * attaches the adapter. observeViewModel pushes each emitted reasonList into that adapter. OK only
 * proceeds when the first selected item is a StringChooseItem.
 */
package com.zendelia.rxk.dialog

import androidx.fragment.app.viewModels
import com.app.base.ui.CommonBaseDialog
import com.app.base.vm.BaseViewModel
import com.app.common.bean.ChooseItem
import com.app.common.bean.StringChooseItem
import com.app.common.ui.CommonChooseAdapter
import com.app.common.ui.LinearLayoutDecoration
import com.app.common.view.MediumBoldTextView
import com.zendelia.rxk.databinding.DialogDeleteCustomerReasonBinding
import com.zendelia.rxk.databinding.ItemContactsRelationshipBinding
import com.zendelia.rxk.net.CustomerViewModel
import ext.dp
import ext.throttleClick
import app.asset.ToastUtils2

/**
 * 删除客户原因弹窗
 */
class DeleteCustomerReasonDialog : CommonBaseDialog<CustomerViewModel, DialogDeleteCustomerReasonBinding>() {

    override val viewModel by viewModels<CustomerViewModel>()
    override val widthRatio: Float
        get() = 0.8f

    /**
     * Created lazily, once, and shared by the OK handler, onViewReady and the observer. Each row
     * renders its text in relationshipView.
     */
    private val adapter by lazy {
        object : CommonChooseAdapter<ItemContactsRelationshipBinding>() {
            override fun getTextView(binding: ItemContactsRelationshipBinding): MediumBoldTextView {
                return binding.relationshipView
            }
        }
    }

    private var reasonListener: ((StringChooseItem) -> Unit)? = null

    override fun onViewBound(viewBinding: DialogDeleteCustomerReasonBinding) = with(viewBinding) {
        cancelText.throttleClick {
            dismissSafely()
        }
        okText.throttleClick {
            // Takes the first item whose selected flag is set. If no item is selected, or the
            // selected item is not a StringChooseItem, a toast asks for a reason and the dialog
            // stays open.
            when (val item = adapter.items.firstOrNull { it.selected }) {
                is StringChooseItem -> {
                    reasonListener?.invoke(item)
                    dismissSafely()
                }

                else -> ToastUtils2.show("请选择删除原因")
            }

        }
    }

    override fun onViewReady(viewBinding: DialogDeleteCustomerReasonBinding) = with(viewBinding) {
        // The request is made before the adapter is attached. Results arrive later through
        // reasonList in observeViewModel.
        viewModel.getDeleteReasons()
        recyclerView.addItemDecoration(LinearLayoutDecoration(verticalSpacing = 12.dp))
        recyclerView.adapter = adapter
    }

    override fun observeViewModel(viewModel: BaseViewModel) {
        // The dialog is the lifecycle owner here, and each emitted list replaces the adapter's
        // contents through submitList.
        this.viewModel.reasonList.observe(this@DeleteCustomerReasonDialog) {
            adapter.submitList(it)
        }
    }

    /**
     * Accepts null to clear the listener, and returns this for chaining.
     */
    fun setReasonListener(listener: ((StringChooseItem) -> Unit)?): DeleteCustomerReasonDialog {
        reasonListener = listener
        return this
    }

}
