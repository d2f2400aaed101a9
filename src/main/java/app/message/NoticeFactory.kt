/*
 * Maps a notice's numeric msgType to two independent objects: a NoticeRenderer that builds the
 * displayed text, and an optional NoticeBase that handles item clicks. Both methods parse msgType
 * with StringUtils.toIntOrDefault and compare it to MessageType codes. Both receive the same bean,
 * and building a renderer can rewrite fields of that bean. The call order therefore affects what
 * createItem sees.
 */
package app.message

import android.content.Context
import com.zendelia.rxk.bean.NoticeBean
import util.StringUtils

internal object NoticeFactory {

    /**
     * 构建可以展示的消息数据类
     */
    fun createNotice(noticeBean: NoticeBean, context: Context?): NoticeRenderer {
        // msgType is read before the renderer is built, so this dispatch uses the value from
        // before NoticeRenderer's init may replace it with the one in the content JSON.
        val msgType = noticeBean.msgType
        val type = StringUtils.toIntOrDefault(msgType)
        // Branches are checked top to bottom and only the first match is used. Any unlisted code,
        // including whatever toIntOrDefault returns for unparsable text, gets DefaultNotice.
        return when {
            type == MessageType.MSG_TYPE_400.code -> SeaRecycleSoonNotice(noticeBean, context)
            type == MessageType.MSG_TYPE_440.code -> SeaRecycledNotice(noticeBean, context)
            type == MessageType.MSG_TYPE_487.code -> RoundCallAssignNotice(noticeBean, context)
            type == MessageType.MSG_TYPE_532.code -> GroupCallAddNotice(noticeBean, context)
            type == MessageType.MSG_TYPE_533.code -> GroupCallStartNotice(noticeBean, context)
            type == MessageType.MSG_TYPE_534.code -> GroupCallLossNotice(noticeBean, context)
            type == MessageType.MSG_TYPE_546.code -> SeaReceiveNotice(noticeBean, context)
            else -> DefaultNotice(noticeBean, context)
        }
    }

    /**
     * 构件消息操作类
     */
    fun createItem(
        context: Context?,
        noticeBean: NoticeBean
    ): NoticeBase? {
        val msgType = noticeBean.msgType
        val type = StringUtils.toIntOrDefault(msgType)
        // Stays null for codes not listed below, so callers get no click handler for those
        // notices.
        var notice: NoticeBase? = null
        // A code can have different roles in the two factories: 400 renders as
        // SeaRecycleSoonNotice but clicks through CustomerNotice, and 440 renders as
        // SeaRecycledNotice but clicks through SeaNotice.
        if (type == MessageType.MSG_TYPE_110.code) {
            notice = CustomerNotice(context, noticeBean)
        } else if (type == MessageType.MSG_TYPE_111.code) {
            notice = CustomerNotice(context, noticeBean)
        } else if (type == MessageType.MSG_TYPE_120.code) {
            notice = CustomerNotice(context, noticeBean)
        } else if (type == MessageType.MSG_TYPE_130.code) {
            notice = CustomerNotice(context, noticeBean)
        } else if (type == MessageType.MSG_TYPE_140.code) {
            notice = CustomerNotice(context, noticeBean)
        } else if (type == MessageType.MSG_TYPE_280.code) {
            notice = CustomerNotice(context, noticeBean)
        } else if (type == MessageType.MSG_TYPE_290.code) {
            notice = CustomerNotice(context, noticeBean)
        } else if (type == MessageType.MSG_TYPE_300.code) {
            notice = CustomerNotice(context, noticeBean)
        } else if (type == MessageType.MSG_TYPE_310.code) {
            notice = CustomerNotice(context, noticeBean)
        } else if (type == MessageType.MSG_TYPE_320.code) {
            notice = CustomerNotice(context, noticeBean)
        } else if (type == MessageType.MSG_TYPE_330.code) {
            // 330, 340, 440 and 544 are the codes routed to SeaNotice and 487 goes to
            // RoundCallNotice; every other listed code goes to CustomerNotice.
            notice = SeaNotice(context, noticeBean)
        } else if (type == MessageType.MSG_TYPE_340.code) {
            notice = SeaNotice(context, noticeBean)
        } else if (type == MessageType.MSG_TYPE_360.code) {
            notice = CustomerNotice(context, noticeBean)
        } else if (type == MessageType.MSG_TYPE_380.code) {
            notice = CustomerNotice(context, noticeBean)
        } else if (type == MessageType.MSG_TYPE_390.code) {
            notice = CustomerNotice(context, noticeBean)
        } else if (type == MessageType.MSG_TYPE_400.code) {
            notice = CustomerNotice(context, noticeBean)
        } else if (type == MessageType.MSG_TYPE_410.code) {
            notice = CustomerNotice(context, noticeBean)
        } else if (type == MessageType.MSG_TYPE_420.code) {
            notice = CustomerNotice(context, noticeBean)
        } else if (type == MessageType.MSG_TYPE_440.code) {
            notice = SeaNotice(context, noticeBean)
        } else if (type == MessageType.MSG_TYPE_487.code) {
            //轮呼
            notice = RoundCallNotice(context, noticeBean)
        } else if (type == MessageType.MSG_TYPE_544.code) {
            notice = SeaNotice(context, noticeBean)
        } else if (type == MessageType.MSG_TYPE_546.code) {
            notice = CustomerNotice(context, noticeBean)
        } else if (type == MessageType.MSG_TYPE_547.code) {
            notice = CustomerNotice(context, noticeBean)
        }
        return notice
    }
}
