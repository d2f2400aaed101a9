package com.app.base.rv

import android.content.Context
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter4.BaseQuickAdapter
import viewbinding.BindingInflater

abstract class QuickBindingAdapter<D : Any, VB : ViewBinding> : BaseQuickAdapter<D, VBViewHolder<VB>>(), BindingItem {

    /**
     * Null items go to onBindEmpty instead of bindData.
     */
    override fun onBindViewHolder(holder: VBViewHolder<VB>, position: Int, item: D?) {
        val binding = holder.binding
        if (item != null) {
            bindData(binding, item, position)
        } else {
            onBindEmpty(binding)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VBViewHolder<VB> {
        // The binding class is resolved from this adapter's type arguments.
        val binding = BindingInflater.inflateBinding(this, parent)
        return VBViewHolder(binding)
    }
}
