/*
 * Binds one row per system permission, showing its name, description and a status label.
 */
package com.zendelia.rxk.adapter

import com.app.base.rv.QuickBindingAdapter
import com.zendelia.rxk.bean.SystemPermissionBean
import com.zendelia.rxk.databinding.ItemSystemPermissionManagementBinding

class SystemPermissionManagementAdapter : QuickBindingAdapter<SystemPermissionBean, ItemSystemPermissionManagementBinding>() {

    override fun bindData(
        binding: ItemSystemPermissionManagementBinding,
        item: SystemPermissionBean,
        position: Int
    ): Unit = with(binding) {
        titleText.text = item.name
        descText.text = item.desc
        // A granted permission shows "已允许" unselected; otherwise "权限设置" is shown in the selected
        // state, so the label's styling differs by grant.
        statusText.text = if (item.granted) "已允许" else "权限设置"
        statusText.isSelected = !item.granted
    }
}
