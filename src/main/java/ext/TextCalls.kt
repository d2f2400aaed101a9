package ext

import android.widget.EditText
import android.widget.TextView
import androidx.core.text.HtmlCompat

// Plain-call forms of the text helpers (the extension forms are in ViewExt.kt).

fun setText(view: TextView, text: CharSequence?) = view.setTextSafe(text)

/** Shows the HTML built with appendColored. */
fun setSpannableText(view: TextView, html: CharSequence) = view.setText(HtmlCompat.fromHtml(html.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY))

/**
 * length() is the last valid cursor index, so the cursor sits after the last character.
 */
fun moveCursorToEnd(view: EditText) = view.setSelection(view.length())

fun setTextAndMoveCursor(view: EditText, text: String?) = view.initInput(text)

/**
 * This replaces every filter already on the view.
 */
fun setMaxLength(view: TextView, max: Int) = view.setMaxLength(max)
