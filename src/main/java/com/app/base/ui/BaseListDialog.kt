/*
 * Dialog counterpart of the list activity base: one ListPresenter per dialog instance, built on
 * first access from requireContext and requireBinding, with the dialog passed as ListPageHost.
 * setupList runs before bindAdapter in onViewBound, and loaded pages return through
 * showListResult.
 */
package com.app.base.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.list.ListPresenter
import com.app.base.databinding.BaseListBinding
import com.app.base.vm.BaseViewModel
import com.chad.library.adapter4.BaseQuickAdapter

abstract class BaseListDialog<VM : BaseViewModel, D : Any> : CommonBaseDialog<VM, BaseListBinding>(),ListPageHost<D> {
    /**
     * The lazy value is kept for the dialog's whole life, so it holds the views of whichever
     * binding existed at first access.
     */
    private val listHolder: ListPresenter<D> by lazy {
        ListPresenter(
            requireContext(),
            this.requireBinding().topPanel,
            this.requireBinding().bottomPanel,
            this.requireBinding().recyclerView,
            this.requireBinding().refreshLayout,
            this.requireBinding().rootLayout,
            this
        )
    }

    /**
     * 列表宿主中的适配器。
     */
    protected val quickAdapter: BaseQuickAdapter<D, *>
        get() = listHolder.adapter!!

    override fun onItemClick(item: D, view: View, position: Int) {

    }

    override fun onItemChildClick(item: D, view: View, position: Int) {

    }

    override fun onViewReady(viewBinding: BaseListBinding) {

    }

    override fun onViewBound(viewBinding: BaseListBinding) {
        setupList()
        listHolder.bindAdapter()
    }

    /**
     * A fresh LinearLayoutManager is made from requireContext on each read.
     */
    override val layoutManager: LinearLayoutManager
        get() = LinearLayoutManager(requireContext())

    protected fun showListResult(list: List<D>, pageSize: Int? = null) {
        listHolder.onDataLoaded(list, pageSize)
    }

    /**
     * 手动刷新弹窗内的列表。
     */
    protected fun refresh() {
        listHolder.loadFirstPage()
    }
}
