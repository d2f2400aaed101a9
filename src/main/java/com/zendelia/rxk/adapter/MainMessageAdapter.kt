/*
 * Builds one row per message group: an icon picked from the group number, the group name, an
 * unread badge and a preview of the group's last message. The preview path turns item.lastMessage
 * into a NoticeBean through JSON, overlays fields parsed from its content, asks NoticeFactory for
 * display text, then strips brackets and falls back to a default.
 */
package com.zendelia.rxk.adapter

import android.view.View
import app.message.NoticeFactory
import com.app.base.rv.QuickBindingAdapter
import com.blankj.utilcode.util.GsonUtils
import com.zendelia.rxk.R
import com.zendelia.rxk.bean.MessageTypeBean
import com.zendelia.rxk.bean.NoticeBean
import com.zendelia.rxk.bean.NoticeExtBean
import com.zendelia.rxk.databinding.ItemMessageMainBinding
import util.StringUtils

class MainMessageAdapter : QuickBindingAdapter<MessageTypeBean, ItemMessageMainBinding>() {

    override fun bindData(
        binding: ItemMessageMainBinding,
        item: MessageTypeBean,
        position: Int
    ) = with(binding) {
        //头像icon
        when (item.group) {
            // Groups 0 to 3 each have their own icon; any other group number reuses the customer
            // icon.
            0 -> {
                iconImage.setImageResource(R.mipmap.ic_msg_type_system)
            }
            1 -> {
                iconImage.setImageResource(R.mipmap.ic_msg_type_customer)
            }
            2 -> {
                iconImage.setImageResource(R.mipmap.ic_msg_type_schedule)
            }
            3 -> {
                iconImage.setImageResource(R.mipmap.ic_msg_type_approve)
            }
            else -> {
                iconImage.setImageResource(R.mipmap.ic_msg_type_customer)
            }
        }

        //类型名称
        msgTypeText.text = StringUtils.nullToEmpty(item.groupName)

        //类型名称
        msgTypeText.text = StringUtils.nullToEmpty(item.groupName)

        //未读消息
        if (item.notReadCount == 0) {
            // A count of 0 hides the badge, and counts above 99 are capped: 150 shows "99+", while
            // 42 shows "42".
            unReadText.visibility = View.GONE
        } else {
            unReadText.visibility = View.VISIBLE
            if (item.notReadCount > 99) {
                unReadText.text = "99+"
            } else {
                unReadText.text = item.notReadCount.toString()
            }
        }

        //最后一条消息
        var lastMessage: NoticeBean? = null
        try {
            // Round-trips item.lastMessage through JSON to get a NoticeBean, then parses its
            // content as a NoticeExtBean; each non-null field there overwrites the notice's, and
            // the raw content is kept in contentBackup.
            val msgType = GsonUtils.toJson(item.lastMessage)
            lastMessage = GsonUtils.fromJson(msgType, NoticeBean::class.java)
            val noticeExtBean: NoticeExtBean? = GsonUtils.fromJson(lastMessage.content, NoticeExtBean::class.java)
            noticeExtBean?.msgType?.let {
                lastMessage.msgType = it.toInt().toString()
            }
            noticeExtBean?.modelType?.let {
                lastMessage.modelType = it.toInt()
            }
            noticeExtBean?.content?.let {
                lastMessage.contentBackup = lastMessage.content
                lastMessage.content = it
            }
            noticeExtBean?.customerId?.let {
                lastMessage.customerId = it
            }
        } catch (_: Exception) {
        }

        // Exceptions above are swallowed, so only a failure in the first parse leaves lastMessage
        // null and makes the raw value's text the content; a later failure keeps the partly filled
        // notice.
        if (lastMessage == null) {
            lastMessage = NoticeBean()
            lastMessage.content = StringUtils.normalize(item.lastMessage?.toString())
        }

        val notice = NoticeFactory.createNotice(lastMessage, null)

        val msgContent = notice.buildSafeText()
            .toString()
            .replace("【","")
            .replace("】","")
        // The 【 and 】 characters are removed from the built text; StringUtils.orDefault supplies
        // "暂无新消息" when the preview has nothing to show.
        descText.text = StringUtils.orDefault(msgContent, "暂无新消息")

    }
}
