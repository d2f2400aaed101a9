/*
 * Shows a bottom sheet listing the sortable columns passed in through newInstance as a serialized
 * list. Each row has ascending and descending buttons; tapping one marks that row's column as the
 * only current one, with rule 10 or 20. It then hands the whole list to the callback and
 * dismisses. The adapter and applySort both use the one list read from arguments, so the flags
 * applySort sets are on the same entries the adapter shows.
 */
package com.zendelia.rxk.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.base.ui.BaseDialog
import com.app.common.ui.LinearLayoutDecoration
import com.app.pass.bean.TitleColumnBean
import com.chad.library.adapter4.BaseQuickAdapter
import com.zendelia.rxk.R
import com.zendelia.rxk.adapter.SortAdapter
import com.zendelia.rxk.databinding.DialogBusinessSortBinding
import ext.dp2px
import ext.gone
import ext.visible

class BusinessSortDialog : BaseDialog<DialogBusinessSortBinding>() {

    companion object {
        fun newInstance(
            sortColumnList: ArrayList<TitleColumnBean>
        ): BusinessSortDialog =
            BusinessSortDialog().apply {
                val bundle = Bundle()
                bundle.putSerializable(
                    "sortColumnList",
                    sortColumnList
                )
                arguments = bundle
            }
    }

    private var callback: ((ArrayList<TitleColumnBean>?) -> Unit)? = null
    /**
     * as? yields null when the argument is absent or of another type; every later use goes through
     * a safe call or the ?: 0 size check.
     */
    private val sortColumnsLazy = lazy { arguments?.getSerializable("sortColumnList") as? ArrayList<TitleColumnBean> }

    //适配器
    private val sortAdapterLazy = lazy {
        SortAdapter()
    }

    fun setCallback(callback: (ArrayList<TitleColumnBean>?) -> Unit): BusinessSortDialog {
        this.callback = callback
        return this
    }

    override val gravity: Int get() = Gravity.BOTTOM

    override val isCancelableDialog: Boolean get() = true

    override fun onViewBound(binding: DialogBusinessSortBinding) {
    }


    override fun onViewReady(binding: DialogBusinessSortBinding) {
        binding.sortRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        val dividerDecoration = LinearLayoutDecoration(
            verticalSpacing = dp2px(14),
            includeEdgeVertical = true,
        )
        binding.sortRecyclerView.addItemDecoration(dividerDecoration)
        binding.sortRecyclerView.adapter = sortAdapter
        // 排序项少于2个时隐藏头部
        if ((sortColumns?.size ?: 0) <= 1) {
            binding.titleText.gone()
            binding.dividerLine.gone()
        } else {
            binding.titleText.visible()
            binding.dividerLine.visible()
        }
        //初次加载更新界面
        sortAdapter.submitList(sortColumns)

        sortAdapter.addOnItemChildClickListener(R.id.tvAsc){ adapter, view, position ->
            onSortAscClick(adapter, view, position)
        }
        sortAdapter.addOnItemChildClickListener(R.id.tvDesc){ adapter, view, position ->
            onSortDescClick(adapter, view, position)
        }
    }

    /**
     * 选中指定列并设置排序规则，回调后关闭弹窗
     * @param position rec的position
     * @param sortRule 10升序，20降序
     */
    private fun applySort(position: Int, sortRule: Int){
        // 清除所有选中状态
        sortColumns?.forEach {
            it.isCurrent = null
        }
        sortColumns?.get(position)?.apply {
            // 标记当前列并设置排序规则
            isCurrent = true
            this.sortRule = sortRule
        }
        // The callback gets the full list, not just the chosen column, with the chosen rule set on
        // that entry.
        callback?.invoke(sortColumns)
        dismissSafely()
    }

    /**
     * Delegates to the lazy declared above, so the adapter is created on its first use in
     * onViewReady.
     */
    private val sortAdapter by sortAdapterLazy

    private val sortColumns by sortColumnsLazy

    private fun onSortAscClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        applySort(position, 10)
    }

    private fun onSortDescClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        applySort(position, 20)
    }
}
