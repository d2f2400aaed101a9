/*
 * Applies the same square measuring to a LinearLayout. The first setMeasuredDimension only
 * supplies the available size, and the final super.onMeasure, given one spec for both axes, sizes
 * the children.
 */
package com.app.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.LinearLayout
import kotlin.math.min

/**
 * 绘制正方形布局
 *
 */
class SquareLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr){

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(0, widthMeasureSpec),
            getDefaultSize(0, heightMeasureSpec)
        )
        //高度和宽度一样
        val childWidthSize = measuredWidth
        val childHeightSize = measuredHeight
        val param = 1073741824
        // getDefaultSize returns 0 for an unspecified spec, so the side falls back to the width.
        // For example, 400x0 gives a 400 by 400 square.
        val newParam = if(childHeightSize > 0) min(childWidthSize, childHeightSize) else childWidthSize
        val measureHeight = newParam
        val layoutSpec: Int = makeMeasureSpec(measureHeight, param)
        super.onMeasure(layoutSpec, layoutSpec)
    }

}
