package com.zendelia.rxk.adapter

import com.app.base.rv.QuickBindingAdapter
import com.zendelia.rxk.databinding.ItemContactAddBinding

/**
 * The item value is ignored; every row shows the same fixed prompt.
 */
class ConnectCustomerAddAdapter : QuickBindingAdapter<String, ItemContactAddBinding>() {
    override fun ItemContactAddBinding.bindData(item: String, position: Int) {
        textView.text = "添加关联客户"
    }
}
