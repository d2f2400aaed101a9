/*
 * Renders the notice that count customers were automatically returned to the open sea, with count
 * read lazily from the content's sum, or 0 on failure.
 */
package app.message

import android.content.Context
import android.text.SpannableStringBuilder
import com.zendelia.rxk.bean.NoticeBean

internal class SeaRecycledNotice(noticeBean: NoticeBean,
                                 context: Context?) : NoticeRenderer(noticeBean, context) {

    override fun buildText(): SpannableStringBuilder {
        return SpannableStringBuilder("您有${count}位客户已经自动回收至公海")
    }

}
