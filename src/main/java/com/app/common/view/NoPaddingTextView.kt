/*
 * Text view sized to the tight pixel bounds of its text, ignoring padding and measure specs. It
 * draws the text shifted so those bounds start at the view's top-left corner.
 */
package com.app.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class NoPaddingTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var textBounds: Rect? = null

    override fun onDraw(canvas: Canvas) {
        val text = text.toString()
        // This relies on onMeasure having created textBounds. Bounds are relative to the baseline,
        // so top is negative: left 2 and top -30 draw at x -2 with the baseline at y 30.
        val xPos = -textBounds!!.left.toFloat()
        val yPos = -textBounds!!.top.toFloat()

        // drawText uses the paint directly, so the current text color has to be copied onto it.
        paint.color = currentTextColor
        canvas.drawText(text, xPos, yPos, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (textBounds == null) {
            textBounds = Rect()
        }

        paint.getTextBounds(text.toString(), 0, text.length, textBounds)
        setMeasuredDimension(textBounds!!.width(), textBounds!!.height())
    }
}
