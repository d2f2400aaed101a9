/*
 * Draws a horizontal bar in three pieces side by side: the reached bar, the integer percentage and
 * the unreached bar. The reached part is sized by progress over max. Colours, heights, text size,
 * gap and the starting max and progress come from the UpdateAppNumberProgressBar styled
 * attributes, with defaults when absent.
 */
package com.app.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.app.common.R
import util.DensityUtils

/**
 * Horizontal progress bar with the percentage drawn between the reached and the unreached part.
 */
class NumberProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val reachedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val unreachedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val reachedHeight: Float
    private val unreachedHeight: Float
    private val textOffset: Float
    private val textVisible: Boolean

    var max: Int = 100
        set(value) {
            // A zero or negative max is ignored, so the divisions by max in onDraw never divide by
            // zero; the view still redraws.
            if (value > 0) field = value
            invalidate()
        }

    var progress: Int = 0
        set(value) {
            // Clamped to 0..max: 150 with max 100 becomes 100.
            field = value.coerceIn(0, max)
            invalidate()
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.UpdateAppNumberProgressBar, defStyleAttr, 0)
        reachedPaint.color = a.getColor(R.styleable.UpdateAppNumberProgressBar_progress_reached_color, Color.rgb(66, 145, 241))
        unreachedPaint.color = a.getColor(R.styleable.UpdateAppNumberProgressBar_progress_unreached_color, Color.rgb(204, 204, 204))
        textPaint.color = a.getColor(R.styleable.UpdateAppNumberProgressBar_progress_text_color, Color.rgb(66, 145, 241))
        textPaint.textSize = a.getDimension(R.styleable.UpdateAppNumberProgressBar_progress_text_size, DensityUtils.sp2px(10).toFloat())
        reachedHeight = a.getDimension(R.styleable.UpdateAppNumberProgressBar_progress_reached_bar_height, DensityUtils.dp2px(2).toFloat())
        unreachedHeight = a.getDimension(R.styleable.UpdateAppNumberProgressBar_progress_unreached_bar_height, DensityUtils.dp2px(1).toFloat())
        textOffset = a.getDimension(R.styleable.UpdateAppNumberProgressBar_progress_text_offset, DensityUtils.dp2px(3).toFloat())
        // An attribute value of 0 shows the text; any other value hides it.
        textVisible = a.getInt(R.styleable.UpdateAppNumberProgressBar_progress_text_visibility, 0) == 0
        // max is set before progress, so the styled progress is clamped against the styled max
        // rather than the default 100.
        max = a.getInt(R.styleable.UpdateAppNumberProgressBar_progress_max, 100)
        progress = a.getInt(R.styleable.UpdateAppNumberProgressBar_progress_current, 0)
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Tall enough for the text or the thicker bar, whichever is taller, plus vertical padding.
        val wanted = maxOf(textPaint.descent() - textPaint.ascent(), reachedHeight, unreachedHeight)
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize((wanted + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        val centerY = height / 2f
        // Integer percent, rounded down: progress 37 of max 200 gives 3700 / 200 = 18%.
        val text = "${progress * 100 / max}%"
        val textWidth = if (textVisible) textPaint.measureText(text) else 0f
        val gap = if (textVisible) textOffset else 0f
        // The text and its two gaps are taken out before scaling: from 0 to 300, with text 30 wide
        // and gap 3, 264 is scaled. So progress 50 of 100 ends the bar at 132, puts the text at
        // 135 and starts the unreached bar at 168.
        val reachedEnd = left + (right - left - textWidth - 2 * gap) * progress / max
        if (progress > 0) {
            canvas.drawRect(left, centerY - reachedHeight / 2, reachedEnd, centerY + reachedHeight / 2, reachedPaint)
        }
        val textStart = reachedEnd + gap
        if (textVisible) {
            // Subtracting half of descent plus ascent centres the glyphs vertically on centerY.
            canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
        }
        val unreachedStart = textStart + textWidth + gap
        // At full progress the unreached bar would start at right (264 + 3 + 30 + 3 = 300), so it
        // is not drawn.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - unreachedHeight / 2, right, centerY + unreachedHeight / 2, unreachedPaint)
        }
    }
}
