/*
 * Base for choice-list adapters. It installs a ChooseItemClickListener built from needAutoEdit,
 * then binds each item's content to the TextView a subclass supplies, falling back to "-" through
 * StringUtils.orDefault, and binds the item's selected flag to the same view.
 */
package com.app.common.ui

import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.app.base.rv.QuickBindingAdapter
import com.app.common.bean.ChooseItem
import util.StringUtils
import ui.ChooseItemClickListener

abstract class CommonChooseAdapter<VB: ViewBinding>(
    needAutoEdit : Boolean=false) : QuickBindingAdapter<ChooseItem<*>, VB>() {
    init {
        setOnItemClickListener(ChooseItemClickListener(needAutoEdit))
    }

    /**
     * Returning null skips binding for that row.
     */
    abstract fun getTextView(binding: VB) : TextView?

    override fun bindData(binding: VB, item: ChooseItem<*>, position: Int) {
        val textView = getTextView(binding)
        textView?.text =StringUtils.orDefault( item.content, "-")
        textView?.isSelected = item.selected
    }
}
