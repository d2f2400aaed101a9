/*
 * Binds contact-choice rows from CustomerWithPhoneBean. The type badge and the operate label are
 * picked from dataFrom, and for dataFrom 1 also from whether the current user follows the
 * customer.
 */
package com.app.callcenter.adapter

import androidx.core.view.isVisible
import com.app.base.rv.QuickBindingAdapter
import com.app.callcenter.R
import com.app.callcenter.bean.CustomerWithPhoneBean
import com.app.callcenter.databinding.ItemContactsChooseBinding
import ext.orDefault
import user.UserManager

class ContactsChooseAdapter : QuickBindingAdapter<CustomerWithPhoneBean, ItemContactsChooseBinding>() {

    override fun getItemTypes(): IntArray {
        return intArrayOf(R.id.operateText)
    }


    override fun bindData(binding: ItemContactsChooseBinding, item: CustomerWithPhoneBean, position: Int) {
        // "创建" is the fallback for two cases: dataFrom 1 with another follower, and any unknown
        // dataFrom value.
        var operateText = "创建"
        when (item.dataFrom) {
            1 -> {
                binding.typeImage.isVisible = false
                // An equal followUserId and UserManager.getUserId() gives "关联"; any other follower
                // gives "创建".
                operateText =if (item.followUserId == UserManager.getUserId()){
                    "关联"
                }else{
                    "创建"
                }
            }
            2 -> {
                binding.typeImage.isVisible = true
                binding.typeImage.setImageResource(R.mipmap.ic_cts_type_del)
                operateText = "还原"
            }

            3 -> {
                binding.typeImage.isVisible = true
                binding.typeImage.setImageResource(R.mipmap.ic_cts_type_sea)
                operateText = "领取"
            }

            else -> {
                // Every branch sets the badge visibility, so a reused row never keeps an icon from
                // an earlier item.
                binding.typeImage.isVisible = false
            }
        }
        binding.operateText.text = operateText
        binding.nameText.text = item.realName.orDefault("-")
        binding.customerNameText.text = item.linkName.orDefault("-")
        binding.followText.text = "归属人：" + item.followUserName.orDefault("-")

    }
}
