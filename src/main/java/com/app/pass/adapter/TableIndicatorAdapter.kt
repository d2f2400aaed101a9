/*
 * Shows IntChooseItem entries as titles; only the content and the selected flag are bound, so the
 * title's own selected styling marks the current entry.
 */
package com.app.pass.adapter

import com.app.base.rv.QuickBindingAdapter
import com.app.common.bean.IntChooseItem
import com.app.pass.databinding.PassItemTableIndicatorBinding

class TableIndicatorAdapter : QuickBindingAdapter<IntChooseItem, PassItemTableIndicatorBinding>() {

    override fun bindData(
        binding: PassItemTableIndicatorBinding,
        item: IntChooseItem,
        position: Int
    ) {
        binding.titleText.text = item.content
        binding.titleText.isSelected = item.selected
    }
}
