/*
 * One pass over the text pairs each opening 《 with the next 》. It wraps that range, brackets
 * included, in a click span and an optional appearance span. The text view then gets a link
 * movement method so taps reach the spans.
 */
package span

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StyleRes

/**
 * Makes each 《…》 part of a text clickable: the n-th part runs the n-th listener, styled with the
 * given text appearance (none when 0).
 */
object ClickableSpanHelper {

    fun setClickableText(
        context: Context,
        text: String,
        textView: TextView,
        @StyleRes style: Int = 0,
        clickListeners: List<View.OnClickListener>
    ) {
        val spannable = SpannableString(text)
        var start = text.indexOf('《')
        var index = 0
        // Bracket pairs beyond the listeners stay plain, and an unclosed 《 ends the scan. For
        // "《A》和《B》" with one listener, only 《A》 becomes clickable.
        while (start >= 0 && index < clickListeners.size) {
            val end = text.indexOf('》', start)
            if (end < 0) break
            val listener = clickListeners[index++]
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = listener.onClick(widget)
            }, start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (style != 0) {
                spannable.setSpan(TextAppearanceSpan(context, style), start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Searching from end skips the pair just closed, so the next 《 is looked for after its
            // 》.
            start = text.indexOf('《', end)
        }
        textView.text = spannable
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
