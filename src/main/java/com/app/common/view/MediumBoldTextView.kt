/*
 * Thickens text by drawing glyphs with FILL_AND_STROKE, using the tv_strokeWidth attribute
 * (default 0) as the stroke width. The value is read with getFloat, so it is used as pixels with
 * no density scaling.
 */
package com.app.common.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.app.common.R

/**
 * 加粗TextView
 *
 */
class MediumBoldTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.MediumBoldTextView, defStyleAttr, 0)
        val strokeWidth = obtainStyledAttributes.getFloat(R.styleable.MediumBoldTextView_tv_strokeWidth, 0f)
        obtainStyledAttributes.recycle()

        // 设置自定义样式
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.FILL_AND_STROKE  // 设置样式为 FILL_AND_STROKE
    }
}
