/*
 * Adds adapter extensions that wrap an item-click or child-click handler in a
 * DebouncedClickListener. Repeat taps within intervalMillis (500 ms by default) then reach the
 * caller's block only once per window.
 */
package ui.click

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter

fun <T : Any> BaseQuickAdapter<T, *>.setOnDebouncedItemChildClick(
    viewId: Int,
    intervalMillis: Long = 500,
    block: BaseQuickAdapter.OnItemChildClickListener<T>,
): BaseQuickAdapter<T, *> {
    // Each call creates a new listener, so every registration keeps its own debounce window.
    return addOnItemChildClickListener(viewId, object : DebouncedClickListener<T>(intervalMillis) {
        override fun onDebouncedClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
            block.onItemClick(adapter, view, position)
        }
    })
}

fun <T : Any> BaseQuickAdapter<T, *>.setOnDebouncedItemClick(
    intervalMillis: Long = 500,
    block: BaseQuickAdapter.OnItemClickListener<T>,
): BaseQuickAdapter<T, *> {
    return setOnItemClickListener(object : DebouncedClickListener<T>(intervalMillis) {
        override fun onDebouncedClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
            block.onClick(adapter, view, position)
        }
    })
}
