/*
 * Handles a tap on a round-call message: checkPermission lets it through only when hasAppCodeFour
 * holds and shows a toast otherwise, then openNotice parses the message JSON into a
 * RoundCallMessageBean and opens that task's detail screen.
 */
package app.message

import android.content.Context
import com.app.callcenter.ui.round.RoundCallTaskDetailActivity
import com.blankj.utilcode.util.GsonUtils
import com.zendelia.rxk.bean.NoticeBean
import com.zendelia.rxk.bean.RoundCallMessageBean
import app.pass.repository.PassPermissionChecker
import app.asset.ToastUtils2

/**
 * 轮呼消息点击：有轮呼权限时打开任务详情。
 */
internal class RoundCallNotice(context: Context?, noticeBean: NoticeBean) : NoticeBase(context, noticeBean) {

    override fun checkPermission(): Boolean {
        if (!PassPermissionChecker.hasAppCodeFour()) {
            ToastUtils2.show("暂无轮呼权限")
            return false
        }
        return true
    }

    /**
     * The task id comes from the raw JSON content, as RoundCallAssignNotice reads it.
     */
    override fun openNotice(fromPush: Boolean) {
        // Without a context, nothing opens.
        val context = context ?: return
        // contentBackup is used when it is non-empty; otherwise content is used.
        val json = noticeBean.contentBackup.ifEmpty { noticeBean.content }
        // If the JSON does not parse into a bean, nothing opens.
        val bean = GsonUtils.fromJson(json, RoundCallMessageBean::class.java) ?: return
        RoundCallTaskDetailActivity.start(context, bean.taskId)
    }
}
