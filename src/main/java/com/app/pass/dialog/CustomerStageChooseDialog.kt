package com.app.pass.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import com.app.base.ui.CommonBaseDialog
import com.app.common.bean.CustomerStageBean
import com.app.common.bean.StringChooseItem
import com.app.common.vm.CommonViewModel
import com.app.pass.adapter.CustomerStageChooseAdapter
import com.app.pass.databinding.DialogCustomerStageChooseBinding
import com.chad.library.adapter4.BaseQuickAdapter
import ext.StringUtils
import ext.throttleClick
import app.asset.ToastUtils2
import java.util.ArrayList

class CustomerStageChooseDialog : CommonBaseDialog<CommonViewModel, DialogCustomerStageChooseBinding>(), BaseQuickAdapter.c<StringChooseItem> {

    companion object {
        fun newInstance(customerStageList: ArrayList<CustomerStageBean>?): CustomerStageChooseDialog {
            return CustomerStageChooseDialog().apply {
                arguments = Bundle().apply {
                    // A null list leaves the argument out, so the dialog loads the stages itself
                    // instead of showing an empty list.
                    customerStageList?.let { putSerializable("customerStageList", it) }
                }
            }
        }
    }

    private var callback: ((stage: StringChooseItem, subStage: StringChooseItem?) -> Unit)? =null
    override val viewModel: CommonViewModel by viewModels()
    private val subStageAdapter by lazy { CustomerStageChooseAdapter(true) }
    private val stageAdapter by lazy { CustomerStageChooseAdapter(false) }
    private var stageList: List<CustomerStageBean>? = null

    fun setOnSelectedListener(listener: ((stage: StringChooseItem, subStage: StringChooseItem?) -> Unit)?): CustomerStageChooseDialog {
        this.callback = listener
        return this
    }

    override fun DialogCustomerStageChooseBinding.initViews() {
        // The main list shows the parent stages and the sub list shows the children of the picked
        // parent, even though the adapter names read the other way round.
        mainRecyclerView.adapter = subStageAdapter
        subRecyclerView.adapter = stageAdapter

        stageList = arguments?.getSerializable("customerStageList") as? ArrayList<CustomerStageBean>
        // An empty list is treated like a missing one and also triggers a load.
        if (stageList.isNullOrEmpty()) {
            viewModel.loadCustomerStages()
        } else {
            populateAdapter()
        }
        subStageAdapter.G(this@CustomerStageChooseDialog)
        stageAdapter.G(this@CustomerStageChooseDialog)
    }

    private fun populateAdapter() {
        val parentItems = mutableListOf<StringChooseItem>()
        stageList?.forEach { stageBean ->
            val parent = StringChooseItem(
                stageBean.stageValue.toString(),
                StringUtils.nullToEmpty(stageBean.stageName)
            ).apply {
                val children = mutableListOf<StringChooseItem>()
                stageBean.childStage?.forEach { children.add(StringChooseItem(it.stageValue.toString(), StringUtils.nullToEmpty(it.stageName))) }
                // Each parent keeps its children as its own data, so the sub list later shows
                // these same objects.
                data = children
            }
            parentItems.add(parent)
        }
        subStageAdapter.submitList(parentItems)
    }

    override fun DialogCustomerStageChooseBinding.initClickListeners() {
        cancelText.throttleClick { dismissDialog() }
        okText.throttleClick {
            val selectedStage = subStageAdapter.r().find { it.selected }
            val selectedSubStage = stageAdapter.r().find { it.selected }
            // Only a parent stage is required; the sub-stage may be null when the picked parent
            // has no children or none was chosen.
            if (selectedStage == null) {
                ToastUtils2.show("请选择阶段")
                return@throttleClick
            }
            callback?.invoke(selectedStage, selectedSubStage)
            dismissDialog()
        }
    }

    override fun CommonViewModel.observeData() {
        stagesData.observe(this@CustomerStageChooseDialog) {
            this@CustomerStageChooseDialog.stageList = it
            populateAdapter()
        }
    }

    // Selecting a stage in the main list shows its child stages in the sub list
    override fun q(adapter: BaseQuickAdapter<StringChooseItem, *>, view: View, position: Int) {
        // Both lists share this handler, and in each list only one item stays selected.
        if (adapter is CustomerStageChooseAdapter) {
            val items = adapter.r()
            items.forEach { item ->
                item.selected = false
            }
            adapter.getItem(position)?.selected = true
            adapter.notifyDataSetChanged()
            // Only the parent list, whose adapter was built with true, refreshes the sub list.
            if (adapter.indicatorSide == true) {
                val childItems = adapter.getItem(position)?.data as? MutableList<StringChooseItem>
                if (childItems.isNullOrEmpty()) {
                    // An empty or null list is still submitted so the previous parent's children
                    // are cleared, not just hidden.
                    stageAdapter.submitList(childItems)
                    mBinding.subRecyclerView.visibility = View.GONE
                } else {
                    // Children are the parent's own objects, so an earlier pick would still show
                    // as selected when the user returns to this parent.
                    childItems.forEach { item ->
                        item.selected = false
                    }
                    stageAdapter.submitList(childItems)
                    mBinding.subRecyclerView.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun getGravity(): Int = Gravity.BOTTOM

    /**
     * The dialog takes 70% of the screen height, for example 2000 px gives 1400 px.
     */
    override fun getDialogHeight(): Int = (resources.displayMetrics.heightPixels * 0.7).toInt()

}
