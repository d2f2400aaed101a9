/*
 * Handles a tap on a public-pool customer message. checkPermission requires findAppCodeFive to be
 * non-empty, and openCustomerDetail passes that same code on to the customer detail screen.
 */
package app.message

import android.content.Context
import com.zendelia.rxk.bean.NoticeBean
import com.zendelia.rxk.ui.sea.SeaCustomerDetailActivity
import app.pass.repository.PassAppRepository
import app.asset.ToastUtils2

/**
 * 公海消息点击：有公海权限时打开公海客户详情，多个客户时打开公海列表。
 */
internal class SeaNotice(context: Context?, noticeBean: NoticeBean) : CustomerNoticeBase(context, noticeBean) {

    override fun checkPermission(): Boolean {
        if (PassAppRepository.findAppCodeFive().isNullOrEmpty()) {
            ToastUtils2.show("您无公海管理权限，无法查看")
            return false
        }
        return true
    }

    /**
     * False, so the list fallback uses findAppCodeFive.
     */
    override fun isCustomerList(): Boolean {
        return false
    }

    override fun openCustomerDetail(context: Context, customerId: String, fromPush: Boolean) {
        // The code is read again here; if it is null, no screen opens.
        PassAppRepository.findAppCodeFive()?.let {
            SeaCustomerDetailActivity.start(context, customerId, it)
        }
    }
}
