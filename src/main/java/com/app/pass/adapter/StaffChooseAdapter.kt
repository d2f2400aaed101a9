/*
 * Shows department members with their real name and a status icon whose selected state follows the
 * member's selected flag.
 */
package com.app.pass.adapter

import com.app.base.rv.QuickBindingAdapter
import com.app.pass.bean.DepartmentMemberBean
import com.app.pass.databinding.ItemStaffChooseBinding

class StaffChooseAdapter : QuickBindingAdapter<DepartmentMemberBean, ItemStaffChooseBinding>() {

    override fun bindData(
        binding: ItemStaffChooseBinding,
        item: DepartmentMemberBean,
        position: Int
    ) {
        binding.nameText.text = item.realName
        binding.chooseStatusImage.isSelected = item.selected
    }
}
