/*
 * Draws a follow-up history timeline: the first row has no top connector and a highlighted dot,
 * and later rows show the connector with a grey dot. Each row's attachment JSON is parsed into
 * FollowEnclosureBean entries, copied into name-and-url EnclosureBean pairs, and handed to the
 * image display view.
 */
package com.zendelia.rxk.adapter

import android.view.View
import com.app.base.rv.QuickBindingAdapter
import com.app.pass.bean.EnclosureBean
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.zendelia.rxk.R
import com.zendelia.rxk.bean.FollowEnclosureBean
import com.zendelia.rxk.bean.FollowLogBean
import com.zendelia.rxk.databinding.ItemCustomerOperateHistoryBinding
import util.DensityUtils

class CustomerOperateHistoryAdapter :
    QuickBindingAdapter<FollowLogBean, ItemCustomerOperateHistoryBinding>() {
    override fun bindData(
        binding: ItemCustomerOperateHistoryBinding,
        item: FollowLogBean,
        position: Int
    ) = with(binding) {
        topView.visibility = if (position != 0) View.VISIBLE else View.GONE
        pointView.setBackgroundResource(
            if (position == 0) R.drawable.shape_radius_5687ff_20 else R.drawable.shape_radius_e9e9eb_20
        )
        nameText.text = item.userName
        contentText.text = item.content
        timeText.text = item.createTime

        val enclosureList = mutableListOf<EnclosureBean>()
        // A null parse result or any parsing exception yields an empty list, so malformed
        // attachment JSON shows no enclosures instead of failing the bind.
        val attachmentList = try {
            GsonUtils.fromJson<ArrayList<FollowEnclosureBean>>(item.attachment, TypeToken.getParameterized(ArrayList::class.java, FollowEnclosureBean::class.java).type)
                ?: arrayListOf()
        } catch (e: Exception) {
            arrayListOf()
        }

        attachmentList.forEach {
            enclosureList.add(EnclosureBean(it.name, it.url))
        }

        // Padding and background are applied on every bind, before setData receives the list.
        imageDisplayView.enclosureHorizontalPadding = DensityUtils.dp(8)
        imageDisplayView.setEnclosureRecyclerViewBg(R.drawable.shape_radius_f5f7fa_5)

        imageDisplayView.setData(enclosureList)
    }
}
