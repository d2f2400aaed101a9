/*
 * Shows search results in sections: header rows give a title with a count, and content rows show a
 * customer's name, creation time and flow-type icon. The two create methods inflate the header and
 * item bindings, and the two bind methods fill them, ignoring entries that are not the expected
 * section class.
 */
package com.zendelia.rxk.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.base.bean.SectionEntity
import com.app.base.rv.BaseSectionQuickAdapter
import com.app.callcenter.R
import com.zendelia.rxk.databinding.ItemSearchContentBinding
import com.zendelia.rxk.databinding.ItemSearchTitleBinding
import app.section.CustomerSectionItem
import app.section.SectionHeader
import ext.clearDrawable
import ext.setDrawableRes

class CustomerSearchAdapter: BaseSectionQuickAdapter<SectionEntity, ItemSearchTitleBinding, ItemSearchContentBinding>() {
    override fun onBindHeader(
        binding: ItemSearchTitleBinding,
        item: SectionEntity
    ) {
        if (item is SectionHeader) {
            binding.titleText.text = "${item.title}（${item.count}）"
            // The see-all link appears only when there are more than three results; for example,
            // count 3 hides it and count 4 shows it.
            binding.seeAllText.visibility = if (item.count > 3) View.VISIBLE else View.GONE
        }
    }

    override fun onBindItem(
        binding: ItemSearchContentBinding,
        item: SectionEntity,
        position: Int
    ) {
        if (item is CustomerSectionItem) {
            binding.nameText.text = item.customer.name
            binding.timeText.text = "创建时间：${item.customer.createTime}"
            // Flow types 1 and 2 each pick an icon, and any other value clears the name's
            // drawable, so a recycled row does not keep an icon from an earlier customer.
            val flag = when(item.customer.flowType) {
                1 -> R.mipmap.ic_cts_type_sea
                2 -> R.mipmap.ic_cts_type_del
                else -> null
            }
            if (flag == null) {
                binding.nameText.clearDrawable(null)
            } else {
                binding.nameText.setDrawableRes(flag)
            }
        }
    }

    override fun onCreateHeaderBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemSearchTitleBinding {
        return ItemSearchTitleBinding.inflate(inflater, parent, false)
    }

    override fun onCreateItemBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemSearchContentBinding {
        return ItemSearchContentBinding.inflate(inflater, parent, false)
    }
}
