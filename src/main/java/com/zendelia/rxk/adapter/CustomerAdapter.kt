/*
 * Binds customer rows from untyped maps by key: "realName", "createTime" and "item_is_selected"
 * drive the name, the time and the selection image. The callVisible flag toggles the call icon for
 * all rows alike.
 */
package com.zendelia.rxk.adapter

import android.view.View
import com.app.base.rv.QuickBindingAdapter
import com.zendelia.rxk.R
import com.zendelia.rxk.databinding.ItemCustomerBinding
import app.util.JsonMapUtils
import util.StringUtils

class CustomerAdapter(
    val callVisible: Boolean
) : QuickBindingAdapter<HashMap<String, Any>, ItemCustomerBinding>() {
    override fun bindData(
        binding: ItemCustomerBinding,
        item: HashMap<String, Any>,
        position: Int
    ) = with(binding) {
        callImage.visibility = if (callVisible) View.VISIBLE else View.GONE
        customerNameText.text = JsonMapUtils.getString(item, "realName")
        // The time text is passed through orDefault with "-" as its fallback.
        timeText.text = "创建时间：${StringUtils.orDefault(JsonMapUtils.getString(item,"createTime"), "-")}"
        selectImage.isSelected = JsonMapUtils.getBoolean(item, "item_is_selected")
    }
    override fun getItemTypes(): IntArray {
        return intArrayOf(R.id.selectImage, R.id.callImage)
    }
}
