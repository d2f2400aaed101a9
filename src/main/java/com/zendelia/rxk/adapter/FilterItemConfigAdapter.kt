/*
 * Binds filter option rows, each showing a StringChooseItem's content with an add or delete icon
 * drawn beside the text.
 */
package com.zendelia.rxk.adapter

import com.app.base.rv.QuickBindingAdapter
import com.app.common.bean.StringChooseItem
import com.zendelia.rxk.R
import com.zendelia.rxk.databinding.ItemFilterItemConfigBinding
import ext.setDrawableRes

class FilterItemConfigAdapter(val deleteMode: Boolean) : QuickBindingAdapter<StringChooseItem, ItemFilterItemConfigBinding>() {

    override fun bindData(
        binding: ItemFilterItemConfigBinding,
        item: StringChooseItem,
        position: Int
    ) = with(binding) {
        // deleteMode is fixed when the adapter is built, so every row in one adapter gets the same
        // icon; the delete icon comes from this module's resources, the add icon from the common
        // module's.
        val iconRes = if (deleteMode) {
            R.mipmap.ic_item_filter_config_del
        } else {
            com.app.common.R.mipmap.ic_item_filter_config_add
        }
        textView.text = item.content
        textView.setDrawableRes( iconRes)
    }
}
