package com.app.base.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * 列表页宿主抽象。
 *
 * 由列表 Activity、Fragment、Dialog 实现，列表的具体处理交给 ListPresenter。
 */
interface ListPageHost<D : Any> {
    fun onItemClick(item: D, view: View, position: Int)
    fun onRetry() {}
    fun onItemChildClick(item: D, view: View, position: Int)
    fun onPageSelected(position: Int) {}

    /** Loads the given page (from 1) and hands the result to showListResult. */
    fun loadPage(page: Int)

    /**
     * All four switches default to true, so a host opts out only by overriding the one it needs.
     */
    val isRefreshEnabled:Boolean
        get() = true
    val isPullToRefreshEnabled:Boolean
        get() = true
    val isLoadMoreEnabled:Boolean
        get() = true
    val isEmptyViewEnabled:Boolean
        get() = true
    val layoutManager: LinearLayoutManager
    val spanCount: Int
        get() = 0
    val adapter:BaseQuickAdapter<D,*>
    fun createConcatAdapter():ConcatAdapter? = null
    fun createHeaderView(inflater: LayoutInflater, parent: ViewGroup):View?=null
    fun createEmptyView(inflater: LayoutInflater, parent: ViewGroup): View?=null
    fun createBottomView(inflater: LayoutInflater, parent: ViewGroup): View? = null
    fun getBottomVisibility(): Int = View.VISIBLE
    fun getItemDecorations(): List<RecyclerView.ItemDecoration>? = null
    /** Whether binding the list loads page 1 at once. */
    fun isAutoLoadFirst(): Boolean = true
    /** Called once the adapter, layout manager and refresh listener are set, before page 1 loads. */
    fun onBindComplete() {}
    val extraItems:List<*>?
        get() = null
    val emptyText:String
        get() = "暂无数据"
    /**
     * The base list pages call this in onViewBound before the adapter is bound, so setup done here
     * runs first.
     */
    fun setupList() {}
}
