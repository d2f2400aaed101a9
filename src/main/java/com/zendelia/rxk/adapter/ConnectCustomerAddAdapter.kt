/*
 * Shows a fixed add-related-customer label on every row; the string item passed in is ignored.
 */
package com.zendelia.rxk.adapter

import com.app.base.rv.QuickBindingAdapter
import com.zendelia.rxk.databinding.ItemContactAddBinding

class ConnectCustomerAddAdapter : QuickBindingAdapter<String, ItemContactAddBinding>() {
    override fun bindData(binding: ItemContactAddBinding, item: String, position: Int) = with(binding) {
        textView.text = "添加关联客户"
    }
}
