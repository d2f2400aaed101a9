/*
 * Renders a round-call assignment notice from the outer JSON in contentBackup. When a context is
 * available, the bracketed task name becomes a link to the task detail, gated by a permission
 * check on click.
 */
package app.message

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import com.app.callcenter.ui.round.RoundCallTaskDetailActivity
import com.blankj.utilcode.util.GsonUtils
import com.zendelia.rxk.bean.NoticeBean
import com.zendelia.rxk.bean.RoundCallMessageBean
import app.pass.repository.PassPermissionChecker
import app.asset.ToastUtils2

internal class RoundCallAssignNotice(
    noticeBean: NoticeBean,
    context: Context?
): NoticeRenderer(noticeBean, context) {

    override fun buildText(): SpannableStringBuilder {
        val roundCallMessageBean = GsonUtils.fromJson(notice.contentBackup, RoundCallMessageBean::class.java)
        val operatorName = notice.operatorName
        val taskName = roundCallMessageBean.taskName
        val successSize = roundCallMessageBean.successSize
        val taskId = roundCallMessageBean.taskId
        // Example: operator A, task T and size 3 give "A通过【T】已分配给你3条通话名单，请及时跟进！", where only 【T】
        // gets a listener.
        val text = operatorName + "通过【" + taskName + "】已分配给你" + successSize + "条通话名单，请及时跟进！"
        // TextAppearanceSpan needs a context, so without one plain text is returned.
        return context?.let {
            addMessageClickSpan(
                context, notice, text,
                listeners = listOf(
                    View.OnClickListener { onAssignClick(taskId, it) }
                )
            )
        } ?: SpannableStringBuilder(text)
    }

    private fun onAssignClick(taskId: String, view: View) {
        // Without the permission, only a toast is shown.
        if (PassPermissionChecker.hasAppCodeFour()) {
            RoundCallTaskDetailActivity.start(view.context, taskId)
        } else {
            ToastUtils2.show("暂无轮呼权限")
        }
    }

}
