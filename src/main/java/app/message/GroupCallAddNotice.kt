/*
 * Renders a notice that the operator added the user to a group-call task, with the task name and
 * start and end time parsed from the notice content JSON.
 */
package app.message

import android.content.Context
import android.text.SpannableStringBuilder
import com.blankj.utilcode.util.GsonUtils
import com.zendelia.rxk.bean.GroupCallMessageBean
import com.zendelia.rxk.bean.NoticeBean

internal class GroupCallAddNotice(
    noticeBean: NoticeBean,
    context: Context?
) : NoticeRenderer(noticeBean, context) {

    override fun buildText(): SpannableStringBuilder {
        //添加到群呼任务
        val groupCallMessageBean = GsonUtils.fromJson(notice.content, GroupCallMessageBean::class.java)
        val operatorName = notice.operatorName
        val taskName = groupCallMessageBean.taskName
        val taskStartTime = groupCallMessageBean.taskStartTime
        val taskEndTime = groupCallMessageBean.taskEndTime
        // Null fields print as "null"; e.g. operator A, task T and times S and E give
        // "A将你添加到群呼任务T任务起始日期为S-E".
        return SpannableStringBuilder(
            "${operatorName}将你添加到群呼任务" +
                    taskName +
                    "任务起始日期为" +
                    taskStartTime +
                    "-" +
                    taskEndTime
        )
    }

}
