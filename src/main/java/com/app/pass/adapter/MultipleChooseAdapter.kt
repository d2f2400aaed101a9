/*
 * Shows multi-choice options and copies each item's selected flag to both the name and the status
 * icon, so their selectors switch together.
 */
package com.app.pass.adapter

import com.app.base.rv.QuickBindingAdapter
import com.app.common.bean.StringChooseItem
import com.app.pass.databinding.PassMultipleChooseBinding

class MultipleChooseAdapter :
    QuickBindingAdapter<StringChooseItem, PassMultipleChooseBinding>() {

    override fun bindData(
        binding: PassMultipleChooseBinding,
        item: StringChooseItem,
        position: Int
    ) {
        binding.nameText.text = item.content
        binding.nameText.isSelected = item.selected
        binding.statusImage.isSelected = item.selected
    }
}
