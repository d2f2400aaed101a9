/*
 * Builds a compound input box by inflating an edit field and a counter into this ConstraintLayout,
 * configured once from its styled attributes. The constructor reads the max length, hint and field
 * height. When the max length is positive, it caps the input and keeps the counter showing the
 * current length over the limit, updated on every text change.
 */
package com.zendelia.rxk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.zendelia.rxk.R
import com.zendelia.rxk.databinding.LayoutEdittextCountBinding
import ext.dp2pxFloat
import ext.ensureNotNull
import ext.onTextChanged
import ext.orDefault
import ext.setMaxLength
import ext.setTextValue

class CountEditText : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        binding = LayoutEdittextCountBinding.inflate(LayoutInflater.from(context), this)
        val typedValue =
            context.obtainStyledAttributes(attributeSet, R.styleable.CountEditText)
        // Defaults to 100 when the attribute is absent. A value of 0 hides the counter, and a
        // negative value leaves the counter visible but sets neither a cap, a text nor a listener.
        maxLength = typedValue.getInt(
            R.styleable.CountEditText_cet_maxLength,
            100
        )
        hintText = typedValue.getString(R.styleable.CountEditText_cet_hint)
        // The field's height comes from cet_height, 100dp by default, and is written back through
        // the field's layout params.
        val height =
            typedValue.getDimension(R.styleable.CountEditText_cet_height, 100.dp2pxFloat())
        val lp = binding?.edit?.layoutParams
        lp?.height = height.toInt()
        binding?.edit?.layoutParams = lp
        // Recycled only after every attribute has been read.
        typedValue.recycle()

        binding?.countText?.isVisible = maxLength != 0
        binding?.edit?.hint = hintText.orDefault("请输入")
        if (maxLength > 0) {
            binding?.edit?.setMaxLength(maxLength)
            binding?.countText?.text = "0/$maxLength"
            // Counter example: with maxLength 20 and five characters typed, it shows 5/20.
            binding?.edit?.onTextChanged {
                binding?.countText?.text = "${it.length}/$maxLength"
            }
        }
    }

    /**
     * These are declared after the constructor, but Kotlin runs property initializers before a
     * secondary constructor's body, so the values assigned there are not overwritten.
     */
    private var binding: LayoutEdittextCountBinding? = null
    private var maxLength = 0
    private var hintText: String? = null

    fun getInputValue(): String {
        // Returns an empty string rather than null when the binding, the field or its text is
        // missing.
        return binding?.edit?.text?.toString().orEmpty()
    }

    fun setValue(text: String) {
        binding?.edit?.setTextValue(text.ensureNotNull())
    }
}
