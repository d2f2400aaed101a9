/*
 * Binds single notices in a message list: unread items get darker text and an unread marker, the
 * body is rich text built by NoticeFactory, and edit mode reveals a selection checkbox on each
 * row.
 */
package com.zendelia.rxk.adapter

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import app.message.NoticeFactory
import com.app.base.rv.QuickBindingAdapter
import com.blankj.utilcode.util.ColorUtils
import com.zendelia.rxk.R
import com.zendelia.rxk.bean.NoticeBean
import com.zendelia.rxk.databinding.ItemMessageDetailBinding

class MessageDetailAdapter : QuickBindingAdapter<NoticeBean, ItemMessageDetailBinding>() {


    /**
     * Setting editMode rebinds every row, so each checkbox's visibility follows the new mode at
     * once.
     */
    var editMode: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun bindData(
        binding: ItemMessageDetailBinding,
        item: NoticeBean,
        position: Int
    ) = with(binding) {
        //已读未读颜色不同
        if (item.read == 0) {
            timeText.setTextColor(Color.parseColor("#666666"))
            contentText.setTextColor(Color.parseColor("#333333"))
        } else {
            timeText.setTextColor(Color.parseColor("#999999"))
            contentText.setTextColor(Color.parseColor("#999999"))
        }
        // LinkMovementMethod lets clickable spans in the built text respond to taps; the
        // transparent highlight hides the tap colour.
        contentText.movementMethod = LinkMovementMethod.getInstance()
        contentText.highlightColor = ColorUtils.getColor(android.R.color.transparent)
        contentText.text = NoticeFactory.createNotice(item, context).buildSafeText()
        timeText.text = item.createTime
        checkbox.isSelected = item.selected
        checkbox.visibility = if (editMode) View.VISIBLE else View.GONE
        val unRead = item.read == 0
        unReadView.visibility = if (unRead) View.VISIBLE else View.GONE
        // seeText is shown only for notices whose canClick() returns true.
        seeText.visibility = if (item.canClick()) View.VISIBLE else View.GONE
    }

    /**
     * Gives the base adapter the view ids of seeText and checkbox.
     */
    override fun getItemTypes(): IntArray? {
        return intArrayOf(R.id.seeText, R.id.checkbox)
    }
}
