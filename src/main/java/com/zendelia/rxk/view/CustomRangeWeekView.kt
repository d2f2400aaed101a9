/*
 * Paints the cells of a single-week row with range selection. It draws the same stroked scheme
 * ring, a faint band plus a filled circle for selection, and the day number in a paint that
 * depends on state. The private properties only rename paints and sizes inherited from
 * RangeWeekView. Unlike the month version, it uses circles instead of rounded squares, never sets
 * fillPaint's alpha, and passes no flag between onDrawSelected and onDrawText through the scheme.
 */
package com.zendelia.rxk.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.RangeWeekView

class CustomRangeWeekView(context: Context) : RangeWeekView(context) {

    private val strokePaint: Paint
        get() = m
    private val fillPaint: Paint
        get() = n
    private val selectedTextPaint: Paint
        get() = mSelectTextPaint
    private val inRangeTextPaint: Paint
        get() = g
    private val outRangeTextPaint: Paint
        get() = h
    private val schemeTextPaint: Paint
        get() = mSchemeTextPaint
    private val todayTextPaint: Paint
        get() = q
    private val itemWidth: Int
        get() = mItemWidth
    private val itemHeight: Int
        get() = mItemHeight
    private val textBaseLine: Float
        get() = mTextBaseLine

    var radius = 0

    override fun o() {
        // Same sizing as the month view: two fifths of the smaller cell side after integer
        // division, so a 90×60 cell gives 60 / 5 * 2 = 24.
        radius = itemWidth.coerceAtMost(itemHeight) / 5 * 2
        strokePaint.style = Paint.Style.STROKE
    }

    override fun onDrawScheme(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        hasScheme: Boolean
    ) {
        val cx = x + itemWidth / 2
        // Week cells get no y offset, so every cell is centred vertically at half the item height.
        val cy = itemHeight / 2
        canvas?.drawCircle(cx.toFloat(), cy.toFloat(), radius.toFloat(), strokePaint)
    }

    override fun onDrawSelected(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        hasScheme: Boolean,
        isSelected: Boolean,
        isInRange: Boolean
    ): Boolean {
        val cx = x + itemWidth / 2
        val cy = itemHeight / 2
        // Both flags give a full-width band only. The first flag alone gives a band on the left
        // half plus the circle. A clear first flag gives the circle, plus a band on the right half
        // when isInRange is set.
        if (isSelected) {
            if (isInRange) {
                canvas?.drawRect(
                    x.toFloat(),
                    (cy - radius).toFloat(),
                    (x + itemWidth).toFloat(),
                    (radius + cy).toFloat(),
                    fillPaint
                )
            } else {
                canvas?.drawRect(
                    x.toFloat(), (cy - radius).toFloat(), cx.toFloat(),
                    (radius + cy).toFloat(), fillPaint
                )
                canvas?.drawCircle(cx.toFloat(), cy.toFloat(), radius.toFloat(), fillPaint)
            }
        } else {
            if (isInRange) {
                canvas?.drawRect(
                    cx.toFloat(),
                    (cy - radius).toFloat(),
                    (x + itemWidth).toFloat(),
                    (radius + cy).toFloat(),
                    fillPaint
                )
            }
            canvas?.drawCircle(cx.toFloat(), cy.toFloat(), radius.toFloat(), fillPaint)
        }
        return false
    }

    override fun onDrawText(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        // The baseline is used as is, with no row offset.
        val baseLine: Float = textBaseLine
        val cx = x + itemWidth / 2
        val isInRange = isInRange(calendar)
        val isEnable: Boolean = !e(calendar)
        // Selected days always use selectedTextPaint, whatever their scheme.
        if (isSelected) {
            canvas?.drawText(
                calendar?.day.toString(),
                cx.toFloat(),
                baseLine,
                selectedTextPaint
            )
        } else {
            // The hasScheme argument only swaps the in-range paint: schemeTextPaint when true,
            // inRangeTextPaint when false. Today still takes todayTextPaint and keeps its number.
            // Days failing the scheme, range or enable checks take outRangeTextPaint.
            if (hasScheme) {
                canvas?.drawText(
                    calendar?.day.toString(),
                    cx.toFloat(),
                    baseLine,
                    if (calendar?.isCurrentDay == true) todayTextPaint else (if (calendar?.hasScheme() == true && isInRange && isEnable) schemeTextPaint else outRangeTextPaint)
                )
            } else {
                canvas?.drawText(
                    calendar?.day.toString(),
                    cx.toFloat(),
                    baseLine,
                    if (calendar?.isCurrentDay == true) todayTextPaint else (if (calendar?.hasScheme() == true && isInRange && isEnable) inRangeTextPaint else outRangeTextPaint)
                )
            }
        }
    }
}
