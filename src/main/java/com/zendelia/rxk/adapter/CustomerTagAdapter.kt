/*
 * Binds customer tag rows: each row's single text view shows the tagName of its CustomerTagBean,
 * with no other per-row state.
 */
package com.zendelia.rxk.adapter

import com.app.base.rv.QuickBindingAdapter
import com.zendelia.rxk.bean.CustomerTagBean
import com.zendelia.rxk.databinding.ItemTagContentBinding

class CustomerTagAdapter : QuickBindingAdapter<CustomerTagBean, ItemTagContentBinding>() {

    override fun bindData(
        binding: ItemTagContentBinding,
        item: CustomerTagBean,
        position: Int
    ) = with(binding) {
        textView.text = item.tagName
    }
}
