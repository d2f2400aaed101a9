/*
 * Lists the staff already chosen in a bottom dialog and lets the user drop entries by tapping
 * them. newInstance stores the list in the arguments. onViewReady shows the count, binds a
 * vertical list and submits the items. Each tap removes that row and refreshes the count. OK hands
 * the adapter's remaining items to the listener and then dismisses.
 */
package com.app.pass.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.base.ui.BaseDialog
import com.app.pass.adapter.SelectedStaffAdapter
import com.app.common.bean.StringChooseItem
import com.app.pass.databinding.DialogSelectedStaffBinding
import com.chad.library.adapter4.BaseQuickAdapter
import ext.onClick

/**
 * 已选择的工作人员列表
 */
class SelectedStaffDialog : BaseDialog<DialogSelectedStaffBinding>(), BaseQuickAdapter.OnItemClickListener<StringChooseItem> {

    /**
     * Null if the argument is missing or is not an ArrayList, and the count then shows 0.
     */
    private val selectedStaff by lazy { arguments?.getSerializable("selectedStaff") as? ArrayList<StringChooseItem> }
    private val adapter by lazy { SelectedStaffAdapter() }
    private var onConfirmListener: ((List<StringChooseItem>) -> Unit)? = null

    override val gravity: Int
        get() = Gravity.BOTTOM

    companion object {
        fun newInstance(
            selectedStaff: ArrayList<StringChooseItem>,
        ): SelectedStaffDialog {
            return SelectedStaffDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("selectedStaff", selectedStaff)
                }
            }
        }
    }

    /**
     * Returns this for chaining; without a listener, OK only dismisses.
     */
    fun setOnConfirmListener(onConfirmListener: (List<StringChooseItem>) -> Unit): SelectedStaffDialog {
        this.onConfirmListener = onConfirmListener
        return this
    }

    override fun onViewBound(binding: DialogSelectedStaffBinding) {
        binding.okText.onClick {
            // Sends the adapter's current items, so removals made in this dialog are reflected and
            // the list may be empty.
            onConfirmListener?.invoke(adapter.items)
            dismissSafely()
        }
    }

    override fun onViewReady(binding: DialogSelectedStaffBinding) {

        binding.countText.text = "已选择：${selectedStaff?.size ?: 0}人"
        binding.staffRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.staffRecyclerView.adapter = adapter
        adapter.submitList(selectedStaff)
        adapter.setOnItemClickListener(this)

    }

    override fun onClick(adapter: BaseQuickAdapter<StringChooseItem, *>, view: View, position: Int) {
        this.adapter.removeAt(position)
        // Recounted from the adapter after removal, so 3 staff with one tapped away shows 2.
        requireBinding().countText.text = "已选择：${adapter.items.size}人"
    }

}
