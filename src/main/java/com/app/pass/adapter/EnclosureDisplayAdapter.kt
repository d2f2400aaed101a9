/*
 * Shows attachment names in the read-only row, with the constructor's horizontal padding applied
 * to each name.
 */
package com.app.pass.adapter

import com.app.base.rv.QuickBindingAdapter
import com.app.pass.bean.EnclosureBean
import com.app.pass.databinding.PassItemEnclosureDisplayBinding

// 做横向填充
class EnclosureDisplayAdapter(private val horizontalPadding: Int) :
    QuickBindingAdapter<EnclosureBean, PassItemEnclosureDisplayBinding>() {

    override fun bindData(
        binding: PassItemEnclosureDisplayBinding,
        item: EnclosureBean,
        position: Int
    ) {
        // Applied on every bind; top and bottom padding are forced to zero.
        binding.nameText.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        binding.nameText.text = item.name
    }
}
