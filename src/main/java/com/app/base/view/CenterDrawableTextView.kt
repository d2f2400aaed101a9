/*
 * Keeps the text centered and moves each compound drawable in from the edge so it sits beside the
 * text instead of at the view border. On each draw it measures the text, works out the empty space
 * left on each axis, and shifts the drawable bounds by half of it. Errors in this step are
 * ignored.
 */
package com.app.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * 自动居中对齐图标
 */
class CenterDrawableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    /**
     * Reused on every draw to hold the measured text bounds, so no new Rect is made per frame.
     */
    private val rect: Rect by lazy { Rect() }

    init {
        // The offsets below only line up with the text when it is centered on both axes.
        this.gravity = Gravity.CENTER
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            paint.getTextBounds(text.toString(), 0, text.toString().length, rect)
            val textWidth: Int = rect.width()
            val textHeight: Int = rect.height()
            val drawableLeft = compoundDrawables[0]
            val drawableTop = compoundDrawables[1]
            val drawableRight = compoundDrawables[2]
            val drawableBottom = compoundDrawables[3]
            // Half the free width, less the drawable gap. Example: width 200, left icon 24, no
            // right icon, no padding, text 80 and gap 8 give (200-24-80)/2-8 = 40, so the left
            // icon starts at x=40.
            val paddingX =
                (this.width - (drawableLeft?.intrinsicWidth ?: 0) - (drawableRight?.intrinsicWidth
                    ?: 0)
                        - paddingLeft - paddingRight - textWidth) / 2 - compoundDrawablePadding
            val paddingY =
                (this.height - (drawableTop?.intrinsicHeight ?: 0) - (drawableBottom?.intrinsicHeight
                    ?: 0)
                        - paddingTop - paddingBottom - textHeight) / 2 - compoundDrawablePadding

            drawableLeft?.setBounds(
                paddingX, 0, paddingX + drawableLeft.intrinsicWidth,
                drawableLeft.intrinsicHeight
            )
            // TextView places the right drawable at the right edge first. The negative offset
            // pulls it left toward the text by the same amount.
            drawableRight?.setBounds(-paddingX, 0, -paddingX + drawableRight.intrinsicWidth,
                drawableRight.intrinsicHeight
            )
            drawableTop?.setBounds(0, paddingY, drawableTop.intrinsicWidth,
                paddingY + drawableTop.intrinsicHeight)
            // Same as the right drawable: the bottom one is measured from the bottom edge, so
            // -paddingY lifts it toward the text.
            drawableBottom?.setBounds(0, -paddingY, drawableBottom.intrinsicWidth,
                -paddingY + drawableBottom.intrinsicHeight)
        } catch (e: Exception) {
        }
    }

}
