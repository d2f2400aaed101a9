/*
 * Renders the notice that the user claimed customers from an open sea, reading sea id, name,
 * count, object ids and table code from the outer JSON in contentBackup. The text has two
 * bracketed segments. The first opens the sea management list filtered to that sea, and the second
 * opens either one customer or the business list.
 */
package app.message

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import com.blankj.utilcode.util.GsonUtils
import com.zendelia.rxk.bean.NoticeBean
import com.zendelia.rxk.bean.SeaManageExtraParam
import com.zendelia.rxk.bean.SeaReceiveBean
import com.zendelia.rxk.ui.BusinessManageListActivity
import com.zendelia.rxk.ui.customer.CustomerDetailActivity
import app.pass.repository.PassAppRepository

/**
 * 公海重要模块：收到领取公海信息
 */
internal class SeaReceiveNotice(
    noticeBean: NoticeBean,
    context: Context?
) : NoticeRenderer(noticeBean, context) {

    override fun buildText(): SpannableStringBuilder {
        val seaReceiveBean = GsonUtils.fromJson(notice.contentBackup, SeaReceiveBean::class.java)
        val tableCode = seaReceiveBean.tableCode
        val openSeaId = seaReceiveBean.openSeaId
        val openSeaName = seaReceiveBean.openSeaName
        val count = seaReceiveBean.count
        val objectId = seaReceiveBean.objectId
        // Listener order must follow bracket order: index 0 is the sea name and index 1 the count.
        val text = "你已从公海【" + openSeaName + "】领取【" + count + "】个客户，请及时跟进。"
        return context?.let {
            addMessageClickSpan(
                context, notice, text,
                listeners = listOf(
                    View.OnClickListener { onOpenSeaClick(openSeaId, it) },
                    View.OnClickListener { onObjectClick(objectId, tableCode, it) }
                )
            )
        } ?: SpannableStringBuilder(text)
    }

    private fun onOpenSeaClick(openSeaId: String, view: View) {
        // Does nothing when findAppCodeFive returns null.
        PassAppRepository.findAppCodeFive()?.let {
            //跳转至公海管理列表
            val extraParam = SeaManageExtraParam().apply {
                this.openSeaId = openSeaId
            }
            BusinessManageListActivity.start(view.context, it, extraParam)
        }
    }

    private fun onObjectClick(
        objectId: String,
        tableCode: String,
        view: View
    ) {
        // Example: "o1" opens detail for o1 with tableCode, and "o1,o2" opens the list for
        // tableCode. An empty objectId splits to one empty id and takes the detail branch.
        val objectIdList = objectId.split(",")
        if (objectIdList.size == 1) {
            objectIdList.firstOrNull()?.let {
                CustomerDetailActivity.start(
                    view.context,
                    it,
                    tableCode
                )
            }
        } else {
            BusinessManageListActivity.start(view.context, tableCode)
        }
    }

}
