/*
 * Renders a warning that a group-call task's call loss rate has reached its threshold, with the
 * task name and threshold taken from the content JSON.
 */
package app.message

import android.content.Context
import android.text.SpannableStringBuilder
import com.blankj.utilcode.util.GsonUtils
import com.zendelia.rxk.bean.GroupCallMessageBean
import com.zendelia.rxk.bean.NoticeBean

internal class GroupCallLossNotice(
    noticeBean: NoticeBean,
    context: Context?
) : NoticeRenderer(noticeBean, context) {

    override fun buildText(): SpannableStringBuilder {
        // Parse errors here propagate to buildSafeText, which then shows the raw content instead.
        val groupCallMessageBean = GsonUtils.fromJson(notice.content, GroupCallMessageBean::class.java)
        val taskName = groupCallMessageBean.taskName
        val lossCallThreshold = groupCallMessageBean.lossCallThreshold
        return SpannableStringBuilder("群呼任务" + taskName + "的当前话损率已到警戒值" + lossCallThreshold + "，请及时调小呼叫比率或调大呼叫频次")
    }

}
