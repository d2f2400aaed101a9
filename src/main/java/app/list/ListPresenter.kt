/*
 * Drives a paged RecyclerView for a ListPageHost. bindAdapter wires the host's adapter, layout
 * manager, decorations, refresh layout and optional top and bottom panels, then may load page 1.
 * Refresh and load-more only move pageIndex and ask the host to loadPage. The host answers through
 * onDataLoaded, which replaces the list for page 1, appends for later pages, and sets the
 * no-more-data and empty-view states. Item and child clicks arrive through the two listener
 * methods and are forwarded to the host along with the clicked item.
 */
package app.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.base.R
import com.app.base.rv.BindingItem
import com.app.base.ui.ListPageHost
import com.chad.library.adapter4.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import ui.click.setOnDebouncedItemChildClick
import ui.click.setOnDebouncedItemClick

class ListPresenter<D : Any>(
    private val context: Context,
    private val topPanel: FrameLayout,
    private val bottomPanel: FrameLayout,
    private val recyclerView: RecyclerView,
    private val refreshLayout: SmartRefreshLayout,
    private val rootLayout: View,
    private val pageHost: ListPageHost<D>,
) : OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener<D>, BaseQuickAdapter.OnItemChildClickListener<D> {
    /**
     * Set from pageHost.adapter in bindAdapter and null before that, so clicks and onDataLoaded
     * leave the list untouched until bind.
     */
    var adapter: BaseQuickAdapter<D, *>? = null
        private set

    /**
     * A 1-based page counter shared by refresh, load-more and onDataLoaded. Each response must
     * belong to the page last requested, because onDataLoaded reads this value to choose between
     * replace and append.
     */
    var pageIndex = 1

    /**
     * 刷新回调
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        pageHost.loadPage(pageIndex)
    }

    /**
     * 加载更多回调
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageIndex++
        pageHost.loadPage(pageIndex)
    }
    /**
     * 列表项整体点击回调
     */
    override fun onClick(adapter: BaseQuickAdapter<D, *>, view: View, position: Int) {
        try {
            // Reads the item from the bound adapter rather than the parameter. Any exception from
            // the lookup or from the host's handler is swallowed.
            this.adapter?.getItem(position)?.let { item ->
                pageHost.onItemClick(item, view, position)
            }
        } catch (_: Exception) {
        }
    }
    /**
     * 绑定适配器与布局
     */
    fun bindAdapter() {
        // When the host supplies a ConcatAdapter, it becomes the RecyclerView's adapter. The
        // adapter field still points at the host's own adapter, which receives the data and
        // clicks.
        val concatAdapter: ConcatAdapter? = pageHost.createConcatAdapter()
        adapter = pageHost.adapter

        // 点击事件
        adapter?.setOnDebouncedItemClick(block = this)
        // Child clicks are registered per view id that the adapter lists in getItemTypes, so only
        // adapters exposing them get child click handling.
        if (adapter is BindingItem<*, *>) {
            (adapter as BindingItem<*, *>).getItemTypes()?.forEach {
                adapter?.setOnDebouncedItemChildClick(viewId = it, block = this)
            }
        }

        // Inflated without a parent, so the layout attributes on the root element are not applied.
        val emptyView = LayoutInflater.from(context).inflate(R.layout.base_empty_view,null)
        emptyView.findViewById<TextView>(R.id.descText).text = pageHost.emptyText

        adapter?.stateView = emptyView
        adapter?.isStateViewEnable = false

        // RecyclerView 配置
        if(concatAdapter != null) {
            recyclerView.adapter = concatAdapter
        } else {
            recyclerView.adapter = adapter
        }
        recyclerView.layoutManager = pageHost.layoutManager
        pageHost.getItemDecorations()?.forEach { recyclerView.addItemDecoration(it) }

        // 刷新回调
        refreshLayout.setOnRefreshLoadMoreListener(this)
        refreshLayout.setEnableRefresh(pageHost.isRefreshEnabled)
        refreshLayout.setEnableLoadMore(pageHost.isLoadMoreEnabled)

        pageHost.onBindComplete()

        if (pageHost.isAutoLoadFirst()) {
            loadFirstPage()
        }

        // The top panel is made visible only when the host returns a view; otherwise its
        // visibility is left as it was. Each bindAdapter call adds panel views, decorations and
        // listeners again.
        val topView = pageHost.createHeaderView(LayoutInflater.from(context),topPanel)
        if(topView != null){
            topPanel.visibility = View.VISIBLE
            topPanel.addView(topView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
        }

        val bottomView = pageHost.createBottomView(LayoutInflater.from(context),bottomPanel)
        if(bottomView != null){
            // Unlike the top panel, visibility comes from the host, so a bottom view can be
            // attached yet hidden.
            bottomPanel.visibility = pageHost.getBottomVisibility()
            bottomPanel.addView(bottomView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
        }
    }

    /**
     * Behaves like a pull-to-refresh but without the gesture or the refresh header animation,
     * since it calls onRefresh directly.
     */
    fun loadFirstPage() = onRefresh(refreshLayout)

    /**
     * 请求数据回调
     * @param list 列表数据
     * @param total 总条数
     */
    fun onDataLoaded(list: List<D>?, total: Int?) {
        refreshLayout.finishRefresh()
        // Null and empty both become an empty list, so page 1 with no data clears the adapter.
        val datas = if (list.isNullOrEmpty()) ArrayList() else list
        if (pageIndex == 1) adapter?.submitList(datas) else adapter?.addAll(datas)
        val itemCount = adapter?.items?.size ?: 0
        // With a total, for example 20 per page and a total of 45, the item count reaches 45 after
        // page 3 and loading stops. Without a total, loading stops only when a page comes back
        // empty.
        val isFinishLoadMore = total?.let {
            itemCount >= total
        } ?: datas.isEmpty()
        if(isFinishLoadMore){
            refreshLayout.finishLoadMoreWithNoMoreData()
        }else{
            refreshLayout.finishLoadMore()
            // Clears a no-more-data state left from earlier, for example when a refresh follows
            // reaching the end of the list.
            refreshLayout.setNoMoreData(false)
        }
        adapter?.isStateViewEnable = pageHost.isEmptyViewEnabled && itemCount == 0
    }

    /**
     * 列表项内部点击回调
     */
    override fun onItemClick(adapter: BaseQuickAdapter<D, *>, view: View, position: Int) {
        try{
            // Unlike onClick, this uses the adapter passed in by the listener; exceptions are
            // swallowed the same way.
            adapter.getItem(position)?.let { item ->
                pageHost.onItemChildClick(item,view,position)
            }
        }catch (e: Exception){

        }
    }
}
