/*
 * Binds round-call phone rows from RoundCallPhoneBean. Three constructor flags decide which time
 * is shown, which action buttons appear, and whether the customer views are visible.
 */
package com.app.callcenter.adapter

import android.annotation.SuppressLint
import androidx.core.view.isVisible
import com.app.base.rv.QuickBindingAdapter
import com.app.callcenter.R
import com.app.callcenter.bean.RoundCallPhoneBean
import com.app.callcenter.databinding.ItemRoundCallPhoneNumberBinding
import ext.longOrDefault
import ext.nonNullText
import ext.orDefault

/**
 * @param useCallTime 表明时间是否用的“呼叫时间”，true表示是，false表示否
 * @param hideCustomLayout 用于控制客户相关信息布局
 */
@SuppressLint("SetTextI18n")
class RoundCallPhoneNumberAdapter(private val useCallTime: Boolean, private val hideCustomLayout: Boolean, private val editable: Boolean) :
    QuickBindingAdapter<RoundCallPhoneBean, ItemRoundCallPhoneNumberBinding>() {

    override fun getItemTypes(): IntArray {
        return intArrayOf(R.id.deleteText, R.id.editText, R.id.onceAgainText)
    }


    override fun bindData(binding: ItemRoundCallPhoneNumberBinding, item: RoundCallPhoneBean, position: Int) {
        // useCallTime picks callBeginTime; otherwise createTime is used for the time line.
        val createTime = if (useCallTime) item.callBeginTime else item.createTime
        val customerName =
            if (item.relateShopOrderId.longOrDefault() > 0) "${item.relateShopOrderName.nonNullText()}（${item.relateShopOrderId}）" else "-"
        // Action buttons appear only when editable is false: "again" for call-time lists, edit and
        // delete for the others. For example, useCallTime=true with editable=false shows only
        // onceAgainText.
        binding.onceAgainText.isVisible = useCallTime && !editable
        binding.editText.isVisible = !useCallTime && !editable
        binding.deleteText.isVisible = !useCallTime && !editable
        // hideCustomLayout hides both the customer block and the check-result text together.
        binding.customLayout.isVisible = !hideCustomLayout
        binding.phoneCheckResultText.isVisible = !hideCustomLayout

        binding.timeText.text = createTime.orDefault("-")
        binding.attachUserNameText.text = "关联客户：${customerName}"
        // The check-result text is always reset to empty on each bind.
        binding.phoneCheckResultText.text = ""
        binding.phoneText.text = item.phone
        binding.customerNameText.text = item.name
    }
}
