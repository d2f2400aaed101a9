/*
 * Binds a list of plain strings to rows, showing each string unchanged as the row's name text.
 */
package com.zendelia.rxk.adapter

import com.app.base.rv.QuickBindingAdapter
import com.zendelia.rxk.databinding.ItemAssistantsListBinding

class AssistantsAdapter : QuickBindingAdapter<String, ItemAssistantsListBinding>() {
    override fun bindData(binding: ItemAssistantsListBinding, item: String, position: Int): Unit = with(binding) {
        nameText.text = item
    }
}
