/*
 * Shared navigation for customer notices: openNotice builds a customer key from the bean, then
 * opens either one customer's detail or a business list. Subclasses supply the detail screen and,
 * through isCustomerList, which app the list screen uses.
 */
package app.message

import android.content.Context
import com.zendelia.rxk.bean.NoticeBean
import com.zendelia.rxk.ui.BusinessManageListActivity
import util.StringUtils
import app.pass.repository.PassAppRepository

internal abstract class CustomerNoticeBase(context: Context?, noticeBean: NoticeBean) : NoticeBase(context, noticeBean) {

    override fun openNotice(fromPush: Boolean) {
        // Nothing opens without a context, or when the bean's own formPush flag is true; the
        // fromPush argument is only passed on.
        if (context == null || noticeBean.formPush == true) {
            return
        }
        //客户id
        val customerKey = buildCustomerKey()
        val ids = customerKey.split(",")
        val customerId = ids.firstOrNull()
        // Example: key "c1" gives one non-empty id and opens detail; "c1,c2" gives two ids and
        // opens the list; an empty key splits to one empty id and also opens the list.
        if (ids.size == 1 && customerId?.isNotEmpty() == true) {
            //跳转至客户详情
            openCustomerDetail(context, customerId, fromPush)
        } else {
            //跳转至客户列表
            openCustomerList(customerKey, context, fromPush)
        }
    }

    /**
     * 跳转至客户详情。
     *
     * @param context    Context
     * @param customerId 客户id
     */
    abstract fun openCustomerDetail(context: Context, customerId: String, fromPush: Boolean)

    open fun buildCustomerKey(): String {
        // customerId goes to StringUtils.ifNullOrEmpty with objectId (null made empty) as the
        // fallback, and the result is made non-null so split never receives null.
        return StringUtils.nullToEmpty(StringUtils.ifNullOrEmpty(noticeBean.customerId, StringUtils.nullToEmpty(noticeBean.objectId)))
    }

    open fun openCustomerList(customerKey: String?, context: Context, fromPush: Boolean) {
        val app = if (isCustomerList()) {
            PassAppRepository.findAppCodeTwo()
        } else {
            PassAppRepository.findAppCodeFive()
        }
        // If the chosen lookup returns null, no screen opens.
        if (app != null) {
            BusinessManageListActivity.start(context, app)
        }
    }

    /**
     * @return 是否为客户列表页
     */
    abstract fun isCustomerList(): Boolean

}
