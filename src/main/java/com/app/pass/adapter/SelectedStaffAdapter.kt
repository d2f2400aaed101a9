/*
 * Lists staff who are already chosen, showing each item's content as the name; selection state is
 * not shown.
 */
package com.app.pass.adapter

import com.app.base.rv.QuickBindingAdapter
import com.app.common.bean.StringChooseItem
import com.app.pass.databinding.ItemSelectedStaffBinding

class SelectedStaffAdapter : QuickBindingAdapter<StringChooseItem, ItemSelectedStaffBinding>() {

    override fun bindData(
        binding: ItemSelectedStaffBinding,
        item: StringChooseItem,
        position: Int
    ) {
        binding.nameText.text = item.content
    }
}
