/*
 * Activity base for list screens built on BaseListBinding, where a lazily made ListPresenter
 * receives the binding's panels, list, refresh layout and root, plus this activity as both context
 * and ListPageHost. onViewBound runs setupList before bindAdapter, and subclasses feed loaded
 * pages back through showListResult or start again from page one with refresh.
 */
package com.app.base.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.list.ListPresenter
import com.app.base.databinding.BaseListBinding
import com.app.base.vm.BaseViewModel
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * 列表 Activity 基类。
 */
abstract class BaseListActivity<VM : BaseViewModel, D : Any> : CommonBaseActivity<VM, BaseListBinding>(), ListPageHost<D> {
    /**
     * 列表宿主，由 BaseListBinding 中的顶部栏、底部栏、列表、刷新布局和根布局创建。
     */
    protected val listHolder by lazy {
        ListPresenter(
            this,
            binding.topPanel,
            binding.bottomPanel,
            binding.recyclerView,
            binding.refreshLayout,
            binding.rootLayout,
            this
        )
    }

    /**
     * A new LinearLayoutManager tied to this activity is built on every read.
     */
    open override val layoutManager: LinearLayoutManager
        get() = LinearLayoutManager(this)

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

    protected fun showListResult(list: List<D>, pageSize: Int? = null) {
        listHolder.onDataLoaded(list, pageSize)
    }

    /**
     * 手动刷新列表。
     */
    protected fun refresh() {
        listHolder.loadFirstPage()
    }

}
