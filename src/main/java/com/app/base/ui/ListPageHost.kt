package com.app.base.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * 列表页宿主抽象。
 *
 * 由列表 Activity、Fragment、Dialog 实现，列表的具体处理交给 ListPresenter。
 */
interface ListPageHost {
    fun onItemClick(item: Any, view: View, position: Int)
    fun onRetry() {}
    fun onItemChildClick(item: Any, view: View, position: Int)
    fun onPageSelected(position: Int)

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
    val adapter:BaseQuickAdapter<*,*>
    fun createConcatAdapter():ConcatAdapter? = null
    fun createHeaderView(inflater: LayoutInflater, parent: ViewGroup):View?=null
    fun createEmptyView(inflater: LayoutInflater, parent: ViewGroup): View?=null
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
