package com.app.base.rv

import android.content.Context
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter4.BaseQuickAdapter
import android.view.LayoutInflater
import util.ViewBindingInflater

/**
 * Single-type adapter that creates each holder's VB binding through ViewBindingInflater, passing
 * the adapter itself. Non-null items go to bindData and null items go to onBindEmpty.
 */
abstract class QuickBindingAdapter<D : Any, VB : ViewBinding> : BaseQuickAdapter<D, VBViewHolder<VB>>(), BindingItem<VB, D> {

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: VBViewHolder<VB>, position: Int, item: D?) {
        val binding = holder.binding
        if (item != null) {
            // This cast is needed because VBViewHolder stores its binding as plain ViewBinding
            // even when it is parameterized with VB.
            bindData(binding as VB, item, position)
        } else {
            onBindEmpty(binding)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VBViewHolder<VB> {
        val binding = ViewBindingInflater.inflate<VB>(this, LayoutInflater.from(context), parent, false)
        return VBViewHolder(binding)
    }
}
