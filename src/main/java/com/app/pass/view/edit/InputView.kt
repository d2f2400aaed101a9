/*
 * A single-line or multi-line text field with a title and an optional unit label, inflated from a
 * layout in init. Child views are found by id lazily, on first use after inflation. bindComponent
 * sets the title, resets the input and shows the component's unit, and setData then fills the
 * text. value reads the live text, and the public setters adjust the key listener, length limit,
 * line mode and a callback for losing focus.
 */
package com.app.pass.view.edit

import android.content.Context
import android.text.InputFilter
import android.text.method.DigitsKeyListener
import android.text.method.KeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.pass.R
import com.app.pass.bean.Component
import com.app.pass.view.FieldEditTitleView
import app.ui.view.PassViewContract
import ext.dp
import ext.orEmpty
import ext.resetInput
import ext.setTextOrEmpty

class InputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PassViewContract {

    /**
     * Looked up on first access, which only happens after init has inflated the layout.
     */
    private val titleView: FieldEditTitleView by lazy { findViewById(R.id.titleView) }
    private val inputEdit: EditText by lazy { findViewById(R.id.inputEdit) }
    private val unitText: TextView by lazy { findViewById(R.id.unitText) }
    private val dividerLine: View by lazy { findViewById(R.id.dividerLine) }

    val value: String
        get() = inputEdit.text.toString()

    init {
        // Attached to this view, so the inflated children become its direct children.
        LayoutInflater.from(context).inflate(R.layout.pass_decoration_base_edit_input, this, true)

        setPadding(16.dp, 0, 16.dp, 0)
    }

    override fun setData(data: Any?) {
        setInputText(data as String?)
    }

    override fun bindComponent(
        title: String?,
        required: Boolean,
        tip: String?,
        component: Component
    ) {
        titleView.bindFieldTitle(title, required, tip)
        inputEdit.resetInput()
        setUnit(component.columnInfo?.unit)
    }

    private fun setInputText(text: String?) {
        inputEdit.setTextOrEmpty(text.orEmpty())
    }

    /**
     * Both this and setKeyListener assign the same keyListener, so whichever is called last wins.
     */
    fun setDigits(accepted: String) {
        inputEdit.keyListener = DigitsKeyListener.getInstance(accepted)
    }

    fun setEditable(b: Boolean) {
        inputEdit.isEnabled = b
    }

    fun setHint(hintStr: String) {
        inputEdit.hint = hintStr
    }

    /**
     * Replaces the whole filters array, so earlier filters are dropped; setInputMaxLength(11) caps
     * input at 11 characters.
     */
    fun setInputMaxLength(i: Int) {
        inputEdit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(i))
    }

    fun setKeyListener(keyListener: KeyListener) {
        inputEdit.keyListener = keyListener
    }

    /**
     * Does nothing unless the edit text is VISIBLE.
     */
    fun setMultiline(z: Boolean) {
        if (inputEdit.visibility != View.VISIBLE) {
            return
        }
        val layoutParam = inputEdit.layoutParams
        if (z) {
            inputEdit.maxLines = Int.MAX_VALUE
        } else {
            inputEdit.setSingleLine()
            inputEdit.maxLines = 1
        }
        // Assigning the layout params back asks the view to lay itself out again after the line
        // mode has changed.
        inputEdit.layoutParams = layoutParam
    }

    /**
     * Replaces any earlier focus listener; eventFactory runs only when the field loses focus,
     * never when it gains it.
     */
    fun setOnLoseFocusChangeListener(eventFactory: () -> Unit) {
        inputEdit.onFocusChangeListener =
            OnFocusChangeListener { thisView: View, hasFocus: Boolean ->
                onFocusLost(
                    eventFactory,
                    thisView,
                    hasFocus
                )
            }
    }

    fun setUnit(s: String?) {
        if (!s.isNullOrBlank()) {
            unitText.visibility = VISIBLE
            unitText.text = s
        } else {
            // GONE rather than INVISIBLE, so a missing or blank unit takes up no space.
            unitText.visibility = GONE
        }
    }

    private fun onFocusLost(eventFactory: () -> Unit, thisView: View, hasFocus: Boolean) {
        if (hasFocus) {
            return
        }
        eventFactory()
    }
}
