/*
 * Makes a ConstraintLayout square: it measures once to read the available width and height, then
 * passes one shared spec for both axes to the parent measure.
 */
package com.app.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec.makeMeasureSpec
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.min

open class SquareConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
            getDefaultSize(0, heightMeasureSpec))
        val childWidthSize = measuredWidth
        val childHeightSize = measuredHeight
        //高度和宽度一样
        val param = 1073741824
        // The side is the smaller dimension, or the width when the height is 0. For example,
        // 300x500 gives 300, and 300x0 gives 300.
        val newParam = if(childHeightSize > 0) min(childWidthSize, childHeightSize) else childWidthSize
        val measureHeight = newParam
        val layoutSpec: Int = makeMeasureSpec(measureHeight, param)
        super.onMeasure(layoutSpec, layoutSpec)
    }
}
