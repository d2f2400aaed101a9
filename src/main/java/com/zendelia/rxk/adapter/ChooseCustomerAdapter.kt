/*
 * Binds customer search results to rows showing name, phone and creation time. The check image is
 * shown only for items whose selected flag is set; this adapter reads selection but never changes
 * it.
 */
package com.zendelia.rxk.adapter

import android.view.View
import com.app.base.rv.QuickBindingAdapter
import com.zendelia.rxk.bean.SearchRelevanceCustomerBean
import com.zendelia.rxk.databinding.ItemChooseCustomerBinding

class ChooseCustomerAdapter : QuickBindingAdapter<SearchRelevanceCustomerBean, ItemChooseCustomerBinding>() {
    override fun bindData(
        binding: ItemChooseCustomerBinding,
        item: SearchRelevanceCustomerBean,
        position: Int
    ) = with(binding) {
        nameText.text = item.name
        phoneText.text = item.linkPhone
        createTimeText.text = "创建时间：${item.createTime}"
        chooseStatusImage.visibility = if (item.selected) View.VISIBLE else View.GONE
    }
}
