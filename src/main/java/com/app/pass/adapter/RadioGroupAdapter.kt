/*
 * Single-choice rows on the same layout as CheckGroupAdapter, differing only in the icon selector;
 * the selected flag drives both the title and the icon.
 */
package com.app.pass.adapter

import com.app.base.rv.QuickBindingAdapter
import com.app.common.R
import com.app.common.bean.StringChooseItem
import com.app.pass.databinding.PassItemRadioBinding

/**
 * 单选
 */
class RadioGroupAdapter : QuickBindingAdapter<StringChooseItem, PassItemRadioBinding>() {

    override fun bindData(
        binding: PassItemRadioBinding,
        item: StringChooseItem,
        position: Int
    ) {
        // Set on each bind, so the icon here stays the single-choice one.
        binding.statusImage.setImageResource(R.drawable.selector_check_box_1)
        binding.titleText.text = item.content
        binding.titleText.isSelected = item.selected
        binding.statusImage.isSelected = item.selected
    }
}
