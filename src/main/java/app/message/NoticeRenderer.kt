/*
 * Base for building a notice's display text. Construction first unwraps the content JSON into the
 * shared NoticeBean, overwriting fields that subclasses and NoticeFactory.createItem read later.
 * count lazily reads a sum from the possibly replaced content. Subclasses implement buildText, and
 * callers use buildSafeText to survive its exceptions. addMessageClickSpan turns each 【…】 segment
 * into styled, optionally clickable text.
 */
package app.message

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.annotation.StyleRes
import com.app.common.R
import com.blankj.utilcode.util.GsonUtils
import com.zendelia.rxk.bean.MessageReadBean
import com.zendelia.rxk.bean.NoticeBean
import com.zendelia.rxk.bean.NoticeExtBean
import app.asset.EventBusUtils
import util.StringUtils
import java.util.regex.Pattern

/**
 * 根据服务端返回的数据渲染消息内容视图
 */
internal abstract class NoticeRenderer constructor(
    var notice: NoticeBean,
    val context: Context?,
) {

    init {
        try {
            // Mutates the passed bean in place. If the JSON fails to parse or a conversion throws,
            // the catch below keeps the fields updated so far and skips the rest.
            GsonUtils.fromJson(notice.content, NoticeExtBean::class.java)?.apply {
                msgType?.toInt()?.let {
                    notice.msgType = it.toString()
                }
                modelType?.toInt()?.let {
                    notice.modelType = it
                }
                // The outer content is kept in contentBackup before the inner content replaces it;
                // RoundCallAssignNotice and SeaReceiveNotice parse contentBackup to reach the
                // outer JSON.
                content?.let {
                    notice.contentBackup = notice.content
                    notice.content = it
                }
                // customerId is always overwritten when present, while objectId and openSeaId are
                // filled in only when the bean's own value is empty.
                customerId?.let {
                    notice.customerId = it
                }
                objectId?.let {
                    if (notice.objectId.isNullOrEmpty()) {
                        notice.objectId = it
                    }
                }
                openSeaId?.let {
                    if (notice.openSeaId.isEmpty()) {
                        notice.openSeaId = it
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Evaluated once on first access, after init, so it parses the content as replaced there; any
     * failure, including a null parse result, yields 0.
     */
    private val countLazy by lazy {
        try {
            GsonUtils.fromJson(notice.content, NoticeExtBean::class.java).sum
        } catch (e: Exception) {
            0
        }
    }

    val count get() = countLazy

    fun addMessageClickSpan(
        context: Context,
        noticeBean: NoticeBean,
        text: String,
        @StyleRes textStyle: Int = R.style.text_14_3872FF,
        listeners: List<View.OnClickListener>?
    ): SpannableStringBuilder {
        // The pattern is non-greedy, so "【a】 and 【b】" yields two matches rather than one spanning
        // both; the brackets themselves are included in each span.
        val pattern = Pattern.compile("【(.*?)】")
        val spannableString = SpannableStringBuilder(text)
        val matcher = pattern.matcher(text)
        var i = 0
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            spannableString.setSpan(
                TextAppearanceSpan(context, textStyle),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Listeners are matched by position: the i-th bracketed segment gets listeners[i].
            // Segments beyond the list, or all of them when listeners is null, are styled but not
            // clickable.
            if (i < (listeners?.size ?: 0)) {
                spannableString.setSpan(
                    NoticeClickSpan(noticeBean, listeners, i),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            i++
        }
        return spannableString
    }

    private class NoticeClickSpan(
        private val noticeBean: NoticeBean,
        private val listeners: List<View.OnClickListener>?,
        private val index: Int
    ) : ClickableSpan() {

        override fun onClick(widget: View) {
            try {
                // 点击时标记为已读
                if (noticeBean.read != 1) {
                    EventBusUtils.post(MessageReadBean(noticeBean.id))
                }
                listeners?.get(index)?.onClick(widget)
            } catch (e: Exception) {
            }
        }

        /**
         * The superclass is not called, so the link text always takes this fixed colour with no
         * underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#3872FF")
            ds.isUnderlineText = false
        }
    }

    abstract fun buildText(): SpannableStringBuilder

    /**
     * Any exception from buildText, such as a JSON parse failure in a subclass, falls back to the
     * content shown as plain text, with null shown as empty.
     */
    fun buildSafeText(): SpannableStringBuilder {
        var text: SpannableStringBuilder
        try {
            text = buildText()
        } catch (e: Exception) {
            text = SpannableStringBuilder(StringUtils.nullToEmpty(notice.content))
        }
        return text
    }

}
