/*
 * Shows a bottom-anchored dialog where the user toggles several items on or off and then confirms
 * the choice. newInstance packs the title, the item list and the previously chosen ids into the
 * fragment arguments, and the lazy fields read them back. onViewReady marks the items whose ids
 * were chosen before and hands the list to the adapter. Each tap flips that item's selected flag
 * in place. Confirm collects the flagged items, passes them to the listener and dismisses the
 * dialog.
 */
package com.app.pass.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.app.base.ui.BaseDialog
import com.app.common.bean.StringChooseItem
import com.app.pass.adapter.MultipleChooseAdapter
import com.app.pass.databinding.DialogMultipleChooseBinding
import com.chad.library.adapter4.BaseQuickAdapter
import ext.onClick

class MultipleChooseDialog : BaseDialog<DialogMultipleChooseBinding>(), BaseQuickAdapter.OnItemClickListener<StringChooseItem> {

    private val title by lazy { arguments?.getString("title") }
    private val lastSelectedIds: ArrayList<String>? by lazy { arguments?.getStringArrayList("lastSelectedIds") }
    /**
     * Null if the argument is missing or is not an ArrayList, in which case nothing is listed or
     * pre-selected.
     */
    private val dataList by lazy { arguments?.getSerializable("dataList") as? ArrayList<StringChooseItem> }
    private val adapter: MultipleChooseAdapter by lazy { MultipleChooseAdapter() }
    private var onConfirmListener: ((ArrayList<StringChooseItem>) -> Unit)? = null

    override val gravity: Int
        get() = Gravity.BOTTOM

    companion object {

        fun newInstance(
            title: String?,
            dataList: ArrayList<StringChooseItem>?,
            lastSelectedIds: ArrayList<String>?,
        ): MultipleChooseDialog? {
            // Returns null for a null or empty list, so callers must handle getting no dialog at
            // all.
            if (dataList.isNullOrEmpty()) return null
            return MultipleChooseDialog().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putSerializable("dataList", dataList)
                    // A null id list is left out of the bundle, so lastSelectedIds reads back as
                    // null and no item starts selected.
                    lastSelectedIds?.let { putStringArrayList("lastSelectedIds", it) }
                }
            }
        }

    }

    /**
     * Returns this so it can be chained after newInstance; without a listener, confirm only
     * dismisses.
     */
    fun setOnConfirmListener(onConfirmListener: (ArrayList<StringChooseItem>) -> Unit): MultipleChooseDialog {
        this.onConfirmListener = onConfirmListener
        return this
    }

    override fun onViewBound(binding: DialogMultipleChooseBinding) {
        binding.cancelText.onClick {
            dismissSafely()
        }
        binding.confirmText.onClick {
            // Keeps adapter order and yields an empty list when nothing is selected.
            val selectList = arrayListOf<StringChooseItem>().apply {
                adapter.items.forEach {
                    if (it.selected) {
                        add(it)
                    }
                }
            }
            onConfirmListener?.invoke(selectList)
            dismissSafely()
        }
    }

    override fun onViewReady(binding: DialogMultipleChooseBinding) {

        binding.titleText.text = "请选择$title"
        binding.recyclerView.adapter = adapter
        // Mark the previously chosen items as selected
        lastSelectedIds?.forEach { id ->
            val item = dataList?.firstOrNull { it.id == id }
            // Only the first item with a matching id is marked; ids with no match are skipped.
            item?.selected = true
        }
        adapter.submitList(dataList)
        adapter.setOnItemClickListener(this)

    }

    override fun onClick(adapter: BaseQuickAdapter<StringChooseItem, *>, view: View, position: Int) {
        val item = adapter.getItem(position)
        if (item != null) {
            // Mutates the item object itself, and notifyItemChanged redraws just that row.
            item.selected = !item.selected
            adapter.notifyItemChanged(position)
        }
    }

}
