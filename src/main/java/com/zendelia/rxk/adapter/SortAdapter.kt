/*
 * Binds sort-column rows showing the column name and, for the current column only, which direction
 * is selected.
 */
package com.zendelia.rxk.adapter

import com.app.base.rv.QuickBindingAdapter
import com.app.pass.bean.TitleColumnBean
import com.zendelia.rxk.databinding.ItemSortBinding
import util.StringUtils

class SortAdapter : QuickBindingAdapter<TitleColumnBean, ItemSortBinding>() {

    override fun bindData(binding: ItemSortBinding, item: TitleColumnBean, position: Int) = with(binding) {
        //name
        titleText.text = StringUtils.nullToEmpty(item.name)
        //sort
        if (item.isCurrent == true) {
            val desc = item.sortRule == 20
            tvAsc.isSelected = !desc
            tvDesc.isSelected = desc
        } else {
            tvAsc.isSelected = false
            tvDesc.isSelected = false
        }
    }
}
