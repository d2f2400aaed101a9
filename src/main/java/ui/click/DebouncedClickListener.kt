/*
 * Filters repeated clicks by time: both listener callbacks run the same check and forward accepted
 * clicks to onDebouncedClick.
 */
package ui.click

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * 防抖点击监听器基类，同时实现条目点击与子控件点击两种接口
 */
abstract class DebouncedClickListener<T : Any>(private val intervalMillis: Long) :
    BaseQuickAdapter.OnItemClickListener<T>,
    BaseQuickAdapter.OnItemChildClickListener<T> {

    /**
     * Shared by both callbacks; it starts at 0, so the first click passes.
     */
    private var lastClickTime = 0L

    protected abstract fun onDebouncedClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int)

    override fun onItemClick(
        adapter: BaseQuickAdapter<T, *>,
        view: View,
        position: Int,
    ) {
        val now = System.currentTimeMillis()
        // Rejected clicks leave lastClickTime unchanged. With 500 ms, clicks at 1000, 1300 and
        // 1500 fire, skip and fire. A backwards clock jump also fires.
        if (now - lastClickTime >= intervalMillis || now - lastClickTime < 0) {
            lastClickTime = now
            onDebouncedClick(adapter, view, position)
        }
    }

    override fun onClick(
        adapter: BaseQuickAdapter<T, *>,
        view: View,
        position: Int,
    ) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= intervalMillis || now - lastClickTime < 0) {
            lastClickTime = now
            onDebouncedClick(adapter, view, position)
        }
    }
}
