/*
 * Renders a notice that an administrator started a group-call task, reading only the task name
 * from the content JSON; a parse failure falls back through buildSafeText.
 */
package app.message

import android.content.Context
import android.text.SpannableStringBuilder
import com.blankj.utilcode.util.GsonUtils
import com.zendelia.rxk.bean.GroupCallMessageBean
import com.zendelia.rxk.bean.NoticeBean

internal class GroupCallStartNotice(
    noticeBean: NoticeBean,
    context: Context?
) : NoticeRenderer(noticeBean, context) {

    override fun buildText(): SpannableStringBuilder {
        val taskName = GsonUtils.fromJson(notice.content, GroupCallMessageBean::class.java).taskName
        return SpannableStringBuilder("管理员已启动群呼任务" + taskName + "请准备接听通话。")
    }

}
