/*
 * Base for click actions on message list items: onNoticeItemClick filters by modelType, runs the
 * subclass permission check, and only then calls openNotice.
 */
package app.message

import android.content.Context
import com.zendelia.rxk.bean.NoticeBean

internal abstract class NoticeBase(
    val context: Context?,
    var noticeBean: NoticeBean
) {

    /**
     * 消息列表点击事件。
     */
    fun onNoticeItemClick(fromPush: Boolean = false) {
        // Any other modelType makes the click a no-op, without a permission check.
        if (noticeBean.modelType == 20 || noticeBean.modelType == 60 || noticeBean.modelType == 90 || noticeBean.modelType == 100) {
            //权限校验
            if (!checkPermission()) {
                return
            }
            openNotice(fromPush)
        }
    }

    /**
     * 权限校验。
     *
     * @return 校验通过结果
     */
    abstract fun checkPermission(): Boolean

    /**
     * 跳转至消息。
     *
     * @param fromPush 是否为推送消息
     */
    abstract fun openNotice(fromPush: Boolean)

}
