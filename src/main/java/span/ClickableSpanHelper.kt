package span

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView

/**
 * Makes each 《…》 title in a text a link: the n-th title runs the n-th listener and shows in the
 * given text style.
 */
object ClickableSpanHelper {
    fun setClickableText(context: Context, text: String, textView: TextView, style: Int, listeners: List<View.OnClickListener>) {
        val spannable = SpannableString(text)
        Regex("《[^》]*》").findAll(text).zip(listeners.asSequence()).forEach { (match, listener) ->
            val start = match.range.first
            val end = match.range.last + 1
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = listener.onClick(widget)
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(TextAppearanceSpan(context, style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = spannable
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }
}
