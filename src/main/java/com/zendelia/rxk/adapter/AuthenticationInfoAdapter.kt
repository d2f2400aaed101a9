/*
 * Fills one certification row with the main name, an account line prefixed by a one-character
 * status mark, an effective-state label, and a status badge drawn by showStatus. Colours are set
 * in a fixed order so that later rules win. Audit rejection or effective state 2 greys the row,
 * and an empty account number greys the account text last.
 */
package com.zendelia.rxk.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.app.base.rv.QuickBindingAdapter
import com.zendelia.rxk.bean.UserCertificationBean
import com.zendelia.rxk.databinding.ItemAuthenticationInfoBinding
import helper.TitleStyleHelper
import util.DensityUtils
import util.StringUtils

class AuthenticationInfoAdapter : QuickBindingAdapter<UserCertificationBean, ItemAuthenticationInfoBinding>() {

    override fun bindData(binding: ItemAuthenticationInfoBinding, item: UserCertificationBean, position: Int): Unit = with(binding) {
        organNameText.text = StringUtils.formatName(item.mainName)
        // With no account number the row shows "-" and hides the effective-state label, so none of
        // the state texts below apply to it.
        if (item.accountNo.isNullOrEmpty()) {
            accountText.text = "-"
            effectiveStateText.visibility = View.GONE
        } else {
            // Any status other than 1, 2 or 3 gives an empty prefix; for example, status 2 with
            // account "A01" shows "活A01".
            val flag = when(item.accountStatus) {
                1 -> "预"
                2 -> "活"
                3 -> "冻"
                else -> ""
            }
            accountText.text = flag + item.accountNo
            effectiveStateText.visibility = View.VISIBLE
            when (item.effectiveState) {
                0 -> {
                    effectiveStateText.text = "待生效"
                }
                1 -> {
                    effectiveStateText.text = "生效"
                }
                2 -> {
                    effectiveStateText.text = "失效"
                }
                else -> {
                    effectiveStateText.text = ""
                }
            }
        }
        //时间更新信息展示
        timeText.text = "更新时间  ${item.createTime}"
        // Audit status wins over auth status: a value of 100, 200, 300 or 400 picks an audit badge
        // whatever authStatus is. Only otherwise do authStatus 0, 1 and 3 pick a badge, and every
        // other case falls through to the last one.
        if (item.auditStatus == 100) {
            showStatus(statusText, "待审核", "#F53F3F", "#FEECEC")
        } else if (item.auditStatus == 300 || item.auditStatus == 400){
            showStatus(statusText, "拒绝", "#999999", "#E7E9EB")
        } else if (item.auditStatus == 200) {
            showStatus(statusText, "通过", "#00B42A", "#E8FFEB")
        } else if (item.authStatus == 0) {
            showStatus(statusText, "继续认证", "#006AFF", "#EBF1FF")
        } else if (item.authStatus == 1) {
            showStatus(statusText, "认证审核中", "#F53F3F", "#FEECEC")
        } else if (item.authStatus == 3) {
            showStatus(statusText, "认证失败", "#999999", "#E7E9EB")
        } else {
            showStatus(statusText, "已认证", "#006AFF", "#EBF1FF")
        }
        if (item.auditStatus == 300 || item.auditStatus == 400) {
            organNameText.setTextColor(Color.parseColor("#999999"))
            accountText.setTextColor(Color.parseColor("#999999"))
            effectiveStateText.setTextColor(Color.parseColor("#999999"))
        } else {
            if (item.effectiveState == 2) {
                organNameText.setTextColor(Color.parseColor("#999999"))
                accountText.setTextColor(Color.parseColor("#999999"))
                effectiveStateText.setTextColor(Color.parseColor("#999999"))
            } else {
                organNameText.setTextColor(Color.parseColor("#333333"))
                when (item.effectiveState) {
                    0 -> {
                        accountText.setTextColor(Color.parseColor("#FF8A00"))
                        effectiveStateText.setTextColor(Color.parseColor("#FF8A00"))
                    }
                    else -> {
                        accountText.setTextColor(Color.parseColor("#333333"))
                        effectiveStateText.setTextColor(Color.parseColor("#006AFF"))
                    }
                }
            }
        }
        // This sits after the colour rules so it overrides them; without it, an empty account
        // could keep the orange or dark text chosen from effectiveState.
        if (item.accountNo.isNullOrEmpty()) {
            accountText.setTextColor(Color.parseColor("#999999"))
        }
    }

    /**
     * Each colour must be a hex string that Color.parseColor accepts; the background is built by
     * createRoundDrawable from the parsed background colour and 4dp.
     */
    fun showStatus(view: TextView, text: String, textColor: String, bgColor: String) {
        view.text = text
        view.setTextColor(Color.parseColor(textColor))
        view.background = TitleStyleHelper.createRoundDrawable(Color.parseColor(bgColor), DensityUtils.dp(4))
    }
}
