/*
 * Read-only list of chosen options: only each item's content text is bound, and its selected flag
 * is ignored.
 */
package com.app.pass.adapter

import com.app.base.rv.QuickBindingAdapter
import com.app.common.bean.StringChooseItem
import com.app.pass.databinding.PassItemMultipleChooseTextBinding

class MultipleChooseDisplayAdapter :
    QuickBindingAdapter<StringChooseItem, PassItemMultipleChooseTextBinding>() {

    override fun bindData(
        binding: PassItemMultipleChooseTextBinding,
        item: StringChooseItem,
        position: Int
    ) {
        binding.contentText.text = item.content
    }
}
