/*
 * Shows one overview figure per row, converting the number and title to text with toString; a null
 * value would therefore appear as the text "null".
 */
package com.zendelia.rxk.adapter

import com.app.base.rv.QuickBindingAdapter
import com.zendelia.rxk.bean.CustomerDataOverviewBean
import com.zendelia.rxk.databinding.ItemCustomerDataOverviewBinding

class CustomerDataOverviewAdapter : QuickBindingAdapter<CustomerDataOverviewBean, ItemCustomerDataOverviewBinding>() {
    override fun bindData(
        binding: ItemCustomerDataOverviewBinding,
        item: CustomerDataOverviewBean,
        position: Int
    ) = with(binding) {
        numberText.text = item.number.toString()
        titleText.text = item.title.toString()
    }
}
