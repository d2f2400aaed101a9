/*
 * Fallback renderer that shows the notice content as plain text, with null content shown as an
 * empty string.
 */
package app.message

import android.content.Context
import android.text.SpannableStringBuilder
import com.zendelia.rxk.bean.NoticeBean
import util.StringUtils

internal class DefaultNotice(
    noticeBean: NoticeBean,
    context: Context?
) : NoticeRenderer(noticeBean, context) {

    override fun buildText(): SpannableStringBuilder {
        return SpannableStringBuilder(StringUtils.nullToEmpty(notice.content))
    }
}
