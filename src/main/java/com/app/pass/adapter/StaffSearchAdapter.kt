/*
 * Shows staff search results. The display name goes through setHtmlText, so markup in
 * searchShowName is rendered, and each row also shows the full department name and a check icon.
 */
package com.app.pass.adapter

import com.app.base.rv.QuickBindingAdapter
import com.app.pass.bean.DepartmentMemberBean
import com.app.pass.databinding.ItemStaffSearchBinding
import util.StringUtils
import ext.setHtmlText

class StaffSearchAdapter : QuickBindingAdapter<DepartmentMemberBean, ItemStaffSearchBinding>() {

    override fun bindData(
        binding: ItemStaffSearchBinding,
        item: DepartmentMemberBean,
        position: Int
    ) {
        binding.nameText.setHtmlText(StringUtils.nullToEmpty(item.searchShowName))
        binding.departmentText.text = item.fullDepartmentName
        binding.checkStatusImage.isSelected = item.selected
    }
}
