/*
 * Lets the user pick a customer stage and, optionally, one of its child stages, then passes both
 * to a listener. Stage data comes from the fragment arguments when present; otherwise it comes
 * from the view model's stagesData after loadCustomerStages runs. Either way, populateAdapter
 * fills the main list. Clicks in either list go through onClick, which keeps one selection per
 * list and refills the sub list with the clicked parent's children. The OK button reads those
 * selections and calls the callback set through setOnSelectedListener.
 */
package com.app.pass.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import com.app.base.ui.CommonBaseDialog
import com.app.base.vm.BaseViewModel
import com.app.common.bean.CustomerStageBean
import com.app.common.bean.StringChooseItem
import com.app.common.vm.CommonViewModel
import com.app.pass.adapter.CustomerStageChooseAdapter
import com.app.pass.databinding.DialogCustomerStageChooseBinding
import com.chad.library.adapter4.BaseQuickAdapter
import util.StringUtils
import ext.throttleClick
import app.asset.ToastUtils2
import java.util.ArrayList

class CustomerStageChooseDialog : CommonBaseDialog<CommonViewModel, DialogCustomerStageChooseBinding>(), BaseQuickAdapter.OnItemClickListener<StringChooseItem> {

    companion object {
        fun newInstance(customerStageList: ArrayList<CustomerStageBean>?): CustomerStageChooseDialog {
            return CustomerStageChooseDialog().apply {
                arguments = Bundle().apply {
                    // A null list leaves the key absent, so onViewReady falls back to loading
                    // stages from the view model.
                    customerStageList?.let { putSerializable("customerStageList", it) }
                }
            }
        }
    }

    /**
     * Receives the selected main-list item, plus the selected sub-list item or null when none is
     * selected; if it is unset, OK just closes the dialog.
     */
    private var callback: ((stage: StringChooseItem, subStage: StringChooseItem?) -> Unit)? =null
    override val viewModel: CommonViewModel by viewModels()
    private val subStageAdapter by lazy { CustomerStageChooseAdapter(true) }
    private val stageAdapter by lazy { CustomerStageChooseAdapter(false) }
    private var stageList: List<CustomerStageBean>? = null

    /**
     * Returns this so it can be chained after newInstance.
     */
    fun setOnSelectedListener(listener: ((stage: StringChooseItem, subStage: StringChooseItem?) -> Unit)?): CustomerStageChooseDialog {
        this.callback = listener
        return this
    }

    override fun onViewReady(viewBinding: DialogCustomerStageChooseBinding): Unit = with(viewBinding) {
        // subStageAdapter drives the parent list and stageAdapter the child list, and the rest of
        // the class uses them in those roles.
        mainRecyclerView.adapter = subStageAdapter
        subRecyclerView.adapter = stageAdapter

        // A missing key or a value of another type gives null, which also triggers loading.
        stageList = arguments?.getSerializable("customerStageList") as? ArrayList<CustomerStageBean>
        if (stageList.isNullOrEmpty()) {
            viewModel.loadCustomerStages()
        } else {
            populateAdapter()
        }
        subStageAdapter.setOnItemClickListener(this@CustomerStageChooseDialog)
        stageAdapter.setOnItemClickListener(this@CustomerStageChooseDialog)
    }

    private fun populateAdapter() {
        val parentItems = mutableListOf<StringChooseItem>()
        // Each parent keeps its children in data, so onClick can show them without another lookup.
        stageList?.forEach { stageBean ->
            val parent = StringChooseItem(
                stageBean.stageValue.toString(),
                StringUtils.nullToEmpty(stageBean.stageName)
            ).apply {
                val children = mutableListOf<StringChooseItem>()
                stageBean.childStage?.forEach { children.add(StringChooseItem(it.stageValue.toString(), StringUtils.nullToEmpty(it.stageName))) }
                data = children
            }
            parentItems.add(parent)
        }
        subStageAdapter.submitList(parentItems)
    }

    override fun onViewBound(viewBinding: DialogCustomerStageChooseBinding): Unit = with(viewBinding) {
        cancelText.throttleClick { dismissSafely() }
        okText.throttleClick {
            // Selection is stored on the items themselves, so the result is whichever item has
            // selected set.
            val selectedStage = subStageAdapter.items.find { it.selected }
            val selectedSubStage = stageAdapter.items.find { it.selected }
            // Only the parent stage is required; the child choice is optional.
            if (selectedStage == null) {
                ToastUtils2.show("请选择阶段")
                return@throttleClick
            }
            callback?.invoke(selectedStage, selectedSubStage)
            dismissSafely()
        }
    }

    override fun observeViewModel(viewModel: BaseViewModel): Unit = with(this.viewModel) {
        // Each emission replaces stageList and rebuilds the parent list from new item objects.
        stagesData.observe(this@CustomerStageChooseDialog) {
            this@CustomerStageChooseDialog.stageList = it
            populateAdapter()
        }
    }

    // Selecting a stage in the main list shows its child stages in the sub list
    override fun onClick(adapter: BaseQuickAdapter<StringChooseItem, *>, view: View, position: Int) {
        if (adapter is CustomerStageChooseAdapter) {
            val items = adapter.items
            items.forEach { item ->
                item.selected = false
            }
            // Clearing every item and then marking only the clicked one keeps a single selection.
            // notifyDataSetChanged redraws all rows because more than one item may change.
            adapter.getItem(position)?.selected = true
            adapter.notifyDataSetChanged()
            // Only an adapter reporting true here refills the sub list; in any other adapter, the
            // click ends after the selection is updated.
            if (adapter.getIndicatorSide() == true) {
                val childItems = adapter.getItem(position)?.data as? MutableList<StringChooseItem>
                if (childItems.isNullOrEmpty()) {
                    // Submitting the empty or null list removes the previous parent's children
                    // before the sub list is hidden.
                    stageAdapter.submitList(childItems)
                    requireBinding().subRecyclerView.visibility = View.GONE
                } else {
                    // Resetting the child flags means clicking a parent again starts with no child
                    // selected.
                    childItems.forEach { item ->
                        item.selected = false
                    }
                    stageAdapter.submitList(childItems)
                    requireBinding().subRecyclerView.visibility = View.VISIBLE
                }
            }
        }
    }

    override val gravity: Int get() = Gravity.BOTTOM

    /**
     * Sets the dialog to 70% of the screen height; for example, a 2400 px screen gives 1680 px.
     */
    override fun getFixedHeight(): Int = (resources.displayMetrics.heightPixels * 0.7).toInt()

}
