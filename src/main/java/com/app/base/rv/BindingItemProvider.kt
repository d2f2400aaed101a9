/*
 * Adapts the library's per-type listener to view bindings. onCreate builds a binding through the
 * subclass's createBinding and wraps it in a VBViewHolder. onBind sends non-null items to bindData
 * and null items to onBindEmpty, which does nothing unless overridden.
 */
package com.app.base.rv

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter4.BaseMultiItemAdapter
import android.content.Context

abstract class BindingItemProvider<T> : BaseMultiItemAdapter.OnMultiItemAdapterListener<T, VBViewHolder<*>>, BindingItem<ViewBinding, Any?> {

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): VBViewHolder<*> {
        val inflater = LayoutInflater.from(context)
        val binding = createBinding(inflater, parent)
        // The holder is typed with plain ViewBinding, because the concrete binding class is not
        // known here.
        return VBViewHolder<ViewBinding>(binding)
    }

    protected abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding

    override fun onBind(holder: VBViewHolder<*>, position: Int, item: T?) {
        bindViewHolder(holder, position, item)
    }

    private fun bindViewHolder(holder: VBViewHolder<*>, position: Int, item: Any?) {
        val binding = holder.binding
        if (item != null) {
            bindData(binding, item, position)
        } else {
            onBindEmpty(binding)
        }
    }
}
