/*
 * Shows each StringChooseItem as a multi-select row on the shared radio row layout; the item's
 * selected flag sets both the title and the icon.
 */
package com.app.pass.adapter

import com.app.base.rv.QuickBindingAdapter
import com.app.common.R
import com.app.common.bean.StringChooseItem
import com.app.pass.databinding.PassItemRadioBinding

/**
 * 多选
 */
class CheckGroupAdapter : QuickBindingAdapter<StringChooseItem, PassItemRadioBinding>() {

    override fun bindData(
        binding: PassItemRadioBinding,
        item: StringChooseItem,
        position: Int
    ) {
        // The icon is set on every bind, so this layout can also serve the single-choice
        // RadioGroupAdapter with a different selector.
        binding.statusImage.setImageResource(R.drawable.selector_check_box_3)
        binding.titleText.text = item.content
        binding.titleText.isSelected = item.selected
        binding.statusImage.isSelected = item.selected
    }
}
