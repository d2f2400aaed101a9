package com.app.pass.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.base.ui.BaseDialog
import com.app.pass.adapter.SelectedStaffAdapter
import com.app.pass.bean.StaffBean
import com.app.pass.databinding.DialogSelectedStaffBinding
import com.chad.library.adapter4.BaseQuickAdapter
import ext.onClick

/**
 * 已选择的工作人员列表
 */
class SelectedStaffDialog : BaseDialog<DialogSelectedStaffBinding>(), BaseQuickAdapter.OnItemClickListener<StaffBean> {

    /**
     * A missing or mistyped argument yields null, which shows a count of 0 and an empty list.
     */
    private val selectedStaff by lazy { arguments?.getSerializable("selectedStaff") as? ArrayList<StaffBean> }
    private val adapter by lazy { SelectedStaffAdapter() }
    private var onConfirmListener: ((List<StaffBean>) -> Unit)? = null

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    companion object {
        fun newInstance(
            selectedStaff: ArrayList<StaffBean>,
        ): SelectedStaffDialog {
            return SelectedStaffDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("selectedStaff", selectedStaff)
                }
            }
        }
    }

    fun setOnConfirmListener(onConfirmListener: (List<StaffBean>) -> Unit): SelectedStaffDialog {
        this.onConfirmListener = onConfirmListener
        return this
    }

    override fun onViewBound(binding: DialogSelectedStaffBinding) {
        binding.okText.onClick {
            // Hands over the adapter's current list, which reflects any rows removed by tapping.
            onConfirmListener?.invoke(adapter.items)
            dismissSafely()
        }
    }

    override fun onViewReady(binding: DialogSelectedStaffBinding) {

        this.binding.countText.text = "已选择：${selectedStaff?.size ?: 0}人"
        // The layout manager is set in code here, unlike the other dialog.
        binding.staffRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.staffRecyclerView.adapter = adapter
        adapter.submitList(selectedStaff)
        adapter.setOnItemClickListener(this)

    }

    override fun onClick(adapter: BaseQuickAdapter<StaffBean, *>, view: View, position: Int) {
        // Tapping a row removes it, and the count is recomputed from the adapter so it stays in
        // step with removals.
        this.adapter.removeAt(position)
        binding.countText.text = "已选择：${adapter.items.size}人"
    }

}
