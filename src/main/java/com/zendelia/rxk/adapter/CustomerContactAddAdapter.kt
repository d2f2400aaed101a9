/*
 * Renders every row with a fixed add-contact label, ignoring the string item it is given.
 */
package com.zendelia.rxk.adapter

import com.app.base.rv.QuickBindingAdapter
import com.zendelia.rxk.databinding.ItemContactAddBinding

class CustomerContactAddAdapter: QuickBindingAdapter<String, ItemContactAddBinding>() {
    override fun bindData(binding: ItemContactAddBinding, item: String, position: Int) {
        binding.textView.text = "添加联系人"
    }
}
