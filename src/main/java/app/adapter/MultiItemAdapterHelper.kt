package app.adapter

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseMultiItemAdapter

/**
 * BaseMultiItemAdapter 多类型监听器中可重写成员的默认实现
 */
fun isItemEnabled(adapter: BaseMultiItemAdapter.OnMultiItemAdapterListener<*, *>, position: Int): Boolean = false

/**
 * Default for the payload-aware bind: the payloads list is ignored and the call falls through to
 * the plain onBind, so a partial update rebinds the whole item. Override this only when a listener
 * can apply payload changes more cheaply than a full bind.
 */
fun onBindItemWithPayloads(adapter: BaseMultiItemAdapter.OnMultiItemAdapterListener<Any, RecyclerView.ViewHolder>, holder: RecyclerView.ViewHolder, position: Int, item: Any?, payloads: List<Any>) {
    // Forwards holder, position and item unchanged; with an empty payloads list this is the same
    // as a normal bind.
    adapter.onBind(holder, position, item)
}

/**
 * Called when a view created by this adapter has been attached to a window.
 *
 * This can be used as a reasonable signal that the view is about to be seen
 * by the user. If the adapter previously freed any resources in
 * [onViewDetachedFromWindow]
 * those resources should be restored here.
 *
 * @param holder Holder of the view being attached
 */
fun onViewAttachedToWindow(adapter: BaseMultiItemAdapter.OnMultiItemAdapterListener<*, *>, holder: RecyclerView.ViewHolder) {

}

/**
 * Called when a view created by this adapter has been detached from its window.
 *
 * Becoming detached from the window is not necessarily a permanent condition;
 * the consumer of an Adapter's views may choose to cache views offscreen while they
 * are not visible, attaching and detaching them as appropriate.
 *
 * @param holder Holder of the view being detached
 */
fun onViewDetachedFromWindow(adapter: BaseMultiItemAdapter.OnMultiItemAdapterListener<*, *>, holder: RecyclerView.ViewHolder) {

}

/**
 * Called when a view created by this adapter could not be recycled.
 *
 * @return false by default
 */
fun onFailedToRecycleView(adapter: BaseMultiItemAdapter.OnMultiItemAdapterListener<*, *>, holder: RecyclerView.ViewHolder): Boolean = false

/**
 * Called when a view created by this adapter has been recycled.
 *
 *
 * A view is recycled when a [androidx.recyclerview.widget.RecyclerView.LayoutManager] decides that it no longer
 * needs to be attached to its parent [androidx.recyclerview.widget.RecyclerView]. This can be because it has
 * fallen out of visibility or a set of cached views represented by views still
 * attached to the parent RecyclerView. If an item view has large or expensive data
 * bound to it such as large bitmaps, this may be a good place to release those
 * resources.
 *
 */
fun onViewRecycled(adapter: BaseMultiItemAdapter.OnMultiItemAdapterListener<*, *>, holder: RecyclerView.ViewHolder) {

}
