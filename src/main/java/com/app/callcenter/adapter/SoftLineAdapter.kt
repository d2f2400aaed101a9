/*
 * Binds SIP line rows: the line name with a check-box start drawable whose look follows the
 * selected flag, plus a default-line end icon only on the selected row.
 */
package com.app.callcenter.adapter

import com.app.base.rv.QuickBindingAdapter
import com.app.callcenter.R
import com.app.callcenter.bean.SipLineBean
import com.app.callcenter.databinding.ItemLineBinding
import com.app.common.R as CommonR
import ext.setEndDrawable
import ext.setEndDrawableRes
import ext.setStartDrawable

class SoftLineAdapter:QuickBindingAdapter<SipLineBean,ItemLineBinding>() {


    override fun bindData(binding: ItemLineBinding, item: SipLineBean, position: Int) {
        binding.nameText.text = item.lineName
        binding.nameText.isSelected = item.selected
        binding.nameText.setStartDrawable(CommonR.drawable.selector_check_box_1)
        if (item.selected){
            binding.nameText.setEndDrawableRes(R.mipmap.ic_call_way_default)
        }else{
            // Clearing the end drawable stops a reused row from showing the icon of a former
            // selection.
            binding.nameText.setEndDrawable(null)
        }
    }
}
