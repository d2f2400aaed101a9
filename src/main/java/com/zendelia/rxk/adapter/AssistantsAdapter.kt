package com.zendelia.rxk.adapter

import com.app.base.rv.QuickBindingAdapter
import com.zendelia.rxk.databinding.ItemAssistantsListBinding

/**
 * Each item is a plain string shown as the row's name.
 */
class AssistantsAdapter : QuickBindingAdapter<String, ItemAssistantsListBinding>() {
    override fun ItemAssistantsListBinding.bindData(item: String, position: Int) {
        nameText.text = item
    }
}
