/*
 * Fragment base for list pages that keeps one ListPresenter per bound view by caching the
 * presenter together with the binding it was built from. onViewBound drops the cache when a
 * different binding arrives, then runs setupList and bindAdapter on the current presenter.
 */
package com.app.base.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.list.ListPresenter
import com.app.base.databinding.BaseListBinding
import com.app.base.vm.BaseViewModel
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * Fragment 形式列表页基类。
 */
abstract class BaseListFragment<VM : BaseViewModel, D : Any> : CommonBaseFragment<VM, BaseListBinding>(),ListPageHost<D> {
    private var holder: ListPresenter<D>? = null
    /**
     * The binding the cached presenter was built against, compared by identity in onViewBound.
     */
    private var holderBinding: BaseListBinding? = null

    /**
     * Created on first use so requireContext and requireBinding are first called once the view is bound.
     * Reading quickAdapter or pageSize earlier creates the presenter sooner. A new view gets a new presenter.
     */
    private val listHolder: ListPresenter<D>
        get() = holder ?: ListPresenter(
            requireContext(),
            this.requireBinding().topPanel,
            this.requireBinding().bottomPanel,
            this.requireBinding().recyclerView,
            this.requireBinding().refreshLayout,
            this.requireBinding().rootLayout,
            this
        ).also {
            // Cache the new presenter so later reads reuse it instead of building another.
            holder = it
            holderBinding = this.requireBinding()
        }

    /**
     * 列表宿主中的适配器。
     */
    protected val quickAdapter: BaseQuickAdapter<D, *>
        get() = listHolder.adapter!!

    /**
     * 读取列表宿主的 pageIndex。
     */
    protected val pageSize: Int
        get() = listHolder.pageIndex

    override fun onItemClick(item: D, view: View, position: Int) {

    }

    override fun onItemChildClick(item: D, view: View, position: Int) {

    }

    override fun onViewReady(viewBinding: BaseListBinding) {

    }

    override fun onViewBound(viewBinding: BaseListBinding) {
        // Identity check: after the view is recreated, the new BaseListBinding instance differs
        // from holderBinding, so holder is cleared and the listHolder read below builds a
        // presenter on the new views; on the first bind holderBinding is null, which also differs.
        if (holderBinding !== viewBinding) holder = null
        setupList()
        listHolder.bindAdapter()
    }

    override val layoutManager: LinearLayoutManager
        get() = LinearLayoutManager(requireContext())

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
