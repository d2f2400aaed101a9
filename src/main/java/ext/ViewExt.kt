package ext

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

// View, TextView and EditText extensions (the plain-call forms are in TextCalls.kt).

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * Only the top padding changes, and the other three are kept.
 */
fun View.setPaddingTop(top: Int) = setPadding(paddingLeft, top, paddingRight, paddingBottom)
fun View.setBackgroundCompat(drawable: Drawable?) = setBackground(drawable)
fun View.setBackgroundRes(resId: Int) = setBackgroundResource(resId)

private fun TextView.drawableOf(resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)

/** Puts the drawable at the start of the text (null clears it), keeping the other sides. */
fun TextView.setStartDrawable(drawable: Drawable?) = compoundDrawablesRelative.let { setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, it[1], it[2], it[3]) }
fun TextView.setStartDrawable(resId: Int) = setStartDrawable(drawableOf(resId))

/** Puts the drawable at the end of the text (null clears it), keeping the other sides. */
fun TextView.setEndDrawable(drawable: Drawable?) = compoundDrawablesRelative.let { setCompoundDrawablesRelativeWithIntrinsicBounds(it[0], it[1], drawable, it[3]) }
/**
 * The resource goes through ContextCompat, then on to the drawable form.
 */
fun TextView.setEndDrawable(resId: Int) = setEndDrawable(drawableOf(resId))
fun TextView.setEndDrawableRes(resId: Int) = setEndDrawable(resId)
fun TextView.setRightDrawable(drawable: Drawable?) = setEndDrawable(drawable)
fun TextView.setRightDrawableRes(resId: Int) = setEndDrawable(resId)
fun TextView.setEndIcon(resId: Int) = setEndDrawable(resId)
fun TextView.setDrawableRes(resId: Int) = setStartDrawable(resId)
fun TextView.setDrawable(drawable: Drawable?) = setStartDrawable(drawable)
fun TextView.clearDrawable(drawable: Drawable?) = setStartDrawable(drawable)
fun TextView.setCompoundIcon(resId: Int) = setStartDrawable(resId)
fun TextView.setIcon(resId: Int) = setStartDrawable(resId)

/**
 * Null shows as empty text, not the text "null".
 */
fun TextView.setTextSafe(text: CharSequence?) = setText(text ?: "")
fun TextView.setTextSafely(text: CharSequence?) = setTextSafe(text)
fun TextView.setTextValue(text: CharSequence?) = setTextSafe(text)
fun TextView.setTextOrEmpty(text: CharSequence?) = setTextSafe(text)

/** Shows HTML such as `<font color='#333333'>text</font>`. */
fun TextView.setHtmlText(html: String?) = setText(HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY))
fun TextView.setRichText(html: String?) = setHtmlText(html)

/** Appends text in a font tag of the given colour, for setHtmlText. */
fun StringBuilder.appendColored(text: String?, color: String): StringBuilder = util.StringUtils.appendColored(this, text, color)
fun StringBuilder.appendColoredText(text: String?, color: String): StringBuilder = appendColored(text, color)
fun StringBuilder.appendText(text: String?): StringBuilder = append(text ?: "")

/** Calls block with the text after each change. */
fun TextView.afterTextChanged(block: (String) -> Unit) = addTextChangedListener(object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    // A null Editable is passed on as "".
    override fun afterTextChanged(s: Editable?) = block(s?.toString() ?: "")
})

fun TextView.onTextChanged(block: (String) -> Unit) = afterTextChanged(block)

fun TextView.setMaxLength(max: Int) {
    // This replaces every filter on the view, including ones set in the layout, with the single
    // length limit.
    filters = arrayOf(InputFilter.LengthFilter(max))
}

fun TextView.initInputFilters(max: Int) = setMaxLength(max)

/** Sets the text and puts the cursor at its end. */
fun EditText.initInput(text: String?) {
    setText(text ?: "")
    // This runs after setText, so the cursor lands after the new text.
    setSelection(length())
}

/** Clears the text and the length limit, so a reused field starts empty. */
fun EditText.resetInput() {
    // An empty array removes the length limit along with every other filter.
    filters = arrayOf()
    setText("")
}

fun View.setFocusChange(block: (Boolean) -> Unit) = setOnFocusChangeListener { _, hasFocus -> block(hasFocus) }

/** Calls block with the progress on each change the user makes (not on the code's own updates of the bar). */
fun SeekBar.onProgressChanged(block: (Int) -> Unit) = setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Changes from setProgress come with fromUser false, so they never reach block.
        if (fromUser) block(progress)
    }
    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
})
