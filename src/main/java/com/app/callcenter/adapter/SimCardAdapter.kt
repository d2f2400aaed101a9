/*
 * Lists SIM cards by carrier name and hides the divider after the last row. The first row gets the
 * SIM 1 icon and every later row the SIM 2 icon.
 */
package com.app.callcenter.adapter

import androidx.core.view.isVisible
import com.app.base.rv.QuickBindingAdapter
import com.app.callcenter.R
import com.app.callcenter.bean.SimInfo
import com.app.callcenter.databinding.ItemSimCardBinding

class SimCardAdapter : QuickBindingAdapter<SimInfo, ItemSimCardBinding>() {

    override fun bindData(binding: ItemSimCardBinding, item: SimInfo, position: Int) {
        binding.nameText.text = item.mCarrierName
        binding.dividerView.isVisible = items.size - 1 != position
        binding.iconImage.setImageResource(if (position==0)R.mipmap.icon_sim1 else R.mipmap.icon_sim2)
    }
}
