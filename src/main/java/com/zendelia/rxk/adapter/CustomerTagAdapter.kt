package com.zendelia.rxk.adapter

import com.app.base.rv.QuickBindingAdapter
import com.zendelia.rxk.bean.CustomerTagBean
import com.zendelia.rxk.databinding.ItemTagContentBinding

/**
 * Binds each CustomerTagBean to one item, showing only its tagName.
 */
class CustomerTagAdapter : QuickBindingAdapter<CustomerTagBean, ItemTagContentBinding>() {

    override fun ItemTagContentBinding.bindData(
        item: CustomerTagBean,
        position: Int
    ) {
        textView.text = item.tagName
    }
}
