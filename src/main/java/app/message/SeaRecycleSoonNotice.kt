/*
 * Renders the warning that count customers will return to the open sea in one day, with count
 * taken from the content's sum, or 0 on failure.
 */
package app.message

import android.content.Context
import android.text.SpannableStringBuilder
import com.zendelia.rxk.bean.NoticeBean

internal class SeaRecycleSoonNotice(noticeBean: NoticeBean,
                                    context: Context?) : NoticeRenderer(noticeBean, context) {

    override fun buildText(): SpannableStringBuilder {
        return SpannableStringBuilder("您有${count}位客户将在1天后回收至公海，请积极跟进")
    }

}
