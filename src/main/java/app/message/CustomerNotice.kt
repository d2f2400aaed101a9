/*
 * Customer notice action: a click goes through only when the app list holds the required app code.
 * It always reports a customer list, and it opens customer detail with the app that findAppCodeTwo
 * returns.
 */
package app.message

import android.content.Context
import com.zendelia.rxk.bean.NoticeBean
import com.zendelia.rxk.ui.customer.CustomerDetailActivity
import app.pass.repository.PassAppRepository
import app.asset.ToastUtils2

internal class CustomerNotice(context: Context?, noticeBean: NoticeBean) : CustomerNoticeBase(context, noticeBean) {

    override fun checkPermission(): Boolean {
        val list = PassAppRepository.getAppList()
        val app = list?.firstOrNull {
            it.appCode == "9c99f25a97f34da4858ea60c8adb8d"
        }
        // This is also true when the list is null or no entry matches, so the user sees a toast
        // and openNotice is skipped.
        if (app?.appCode.isNullOrEmpty()) {
            ToastUtils2.show("您无客户管理权限，无法查看")
            return false
        }
        return true
    }

    override fun isCustomerList(): Boolean {
        return true
    }

    override fun openCustomerDetail(context: Context, customerId: String, fromPush: Boolean) {
        // When findAppCodeTwo returns null, the click does nothing.
        PassAppRepository.findAppCodeTwo()?.let {
            CustomerDetailActivity.start(context, customerId, it)
        }
    }
}
