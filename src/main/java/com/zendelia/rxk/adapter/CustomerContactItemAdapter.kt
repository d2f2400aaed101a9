/*
 * Shows contacts with name, relation and phone, while the three constructor flags switch the edit,
 * delete and call controls for all rows. The main-contact badge and the set-main action depend on
 * each item's keyDecisionMaker.
 */
package com.zendelia.rxk.adapter

import android.view.View
import com.app.base.rv.QuickBindingAdapter
import com.app.callcenter.R
import com.zendelia.rxk.ChooseOptions
import com.zendelia.rxk.bean.ContactBean
import com.zendelia.rxk.databinding.ItemCustomerContactBinding
import util.StringUtils
import ext.clearDrawable
import ext.setDrawableRes

class CustomerContactItemAdapter constructor(
    /**
     * 显示编辑按钮
     */
    val editable: Boolean,
    /**
     * 显示删除按钮
     */
    val deletable: Boolean,
    /**
     * 手机号显示拨打电话图标
     */
    val callEnabled: Boolean,
): QuickBindingAdapter<ContactBean, ItemCustomerContactBinding>() {
    override fun bindData(
        binding: ItemCustomerContactBinding,
        item: ContactBean,
        position: Int
    ): Unit = with(binding) {
        mainContactText.visibility = if (item.keyDecisionMaker == 1) View.VISIBLE else View.GONE
        deleteImage.visibility = if (deletable) View.VISIBLE else View.GONE
        editImage.visibility = if (editable) View.VISIBLE else View.GONE
        // Set-main is offered only when editing is allowed and the contact's keyDecisionMaker is
        // not 1, so it never shows together with the main-contact badge.
        setMainImage.visibility = if (editable && item.keyDecisionMaker != 1) View.VISIBLE else View.GONE
        nameText.text = item.linkName
        val relationFlag = ChooseOptions.instance.findRelation(item.linkRelation)
        // When findRelation or its content gives null, orDefault receives null with "-" as the
        // fallback.
        relationshipText.text = StringUtils.orDefault(relationFlag?.content, "-")
        phoneText.text = item.linkPhone
        if (callEnabled) {
            phoneText.setDrawableRes(R.mipmap.ic_call_contact)
        } else {
            phoneText.clearDrawable(null)
        }

    }

    override fun getItemTypes(): IntArray {
        return intArrayOf(com.zendelia.rxk.R.id.deleteImage, com.zendelia.rxk.R.id.editImage, com.zendelia.rxk.R.id.setMainImage, com.zendelia.rxk.R.id.phoneText)
    }
}
