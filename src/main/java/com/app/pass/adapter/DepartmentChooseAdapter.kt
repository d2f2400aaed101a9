package com.app.pass.adapter

import android.view.View
import com.app.base.rv.QuickBindingAdapter
import com.app.common.R
import com.app.pass.bean.DepartmentBean
import com.app.pass.databinding.ItemDepartmentChooseBinding
import util.StringUtils
import ext.setRichText

class DepartmentChooseAdapter(private val showChooseStatus: Boolean = false) :
    QuickBindingAdapter<DepartmentBean, ItemDepartmentChooseBinding>() {

    override fun bindData(
        binding: ItemDepartmentChooseBinding,
        item: DepartmentBean,
        position: Int
    ) {
        // The name is dark gray and the count light gray. For example, name Sales and number 12
        // give Sales(12). A null name is rendered as the text null by toString.
        binding.contentText.setRichText(
            StringUtils.appendColored(
                StringUtils.appendColored(StringBuilder(), item.name.toString(), "#333333"),
                "(${item.number})", "#999999"
            ).toString()
        )
        // When showChooseStatus is false, the icon is removed from layout entirely.
        if (showChooseStatus) {
            binding.chooseStatusImage.visibility = View.VISIBLE
            // selectStatus 2 means checked and 1 shows the disabled icon. Any other value is
            // unchecked.
            if (item.selectStatus == 2) {
                binding.chooseStatusImage.setImageResource(R.drawable.selector_check_box_2)
                binding.chooseStatusImage.isSelected = true
            } else if (item.selectStatus == 1) {
                binding.chooseStatusImage.setImageResource(R.mipmap.item_check_disable)
            } else {
                binding.chooseStatusImage.setImageResource(R.drawable.selector_check_box_2)
                binding.chooseStatusImage.isSelected = false
            }
        } else {
            binding.chooseStatusImage.visibility = View.GONE
        }

       binding.lowerText.visibility = View.VISIBLE
    }
}
