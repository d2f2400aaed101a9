/*
 * Paints the cells of a range-selecting month grid. Each day gets a stroked circle when it has a
 * scheme, a rounded square or a translucent band for selection, and its number in a paint chosen
 * by its state. The private properties only rename paints and sizes inherited from RangeMonthView.
 * onDrawSelected and onDrawText share state through the day's scheme: cells drawn with the rounded
 * square get the scheme "true", and onDrawText reads that flag for selected days and clears it.
 * This needs onDrawSelected to run before onDrawText for the same day.
 */
package com.zendelia.rxk.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.RangeMonthView
import ext.dp2pxFloat

class CustomRangeMonthView(context: Context) : RangeMonthView(context) {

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
    private val todayTextPaint: Paint
        get() = q
    private val itemWidth: Int
        get() = mItemWidth
    private val itemHeight: Int
        get() = mItemHeight
    private val textBaseLine: Float
        get() = mTextBaseLine

    var radius = 0

    override fun p() {
        super.p()
        // Marker size is two fifths of the smaller cell side, with integer division done first. A
        // 100×80 cell gives 80 / 5 * 2 = 32, while a side of 78 gives 15 * 2 = 30.
        radius = itemWidth.coerceAtMost(itemHeight) / 5 * 2
        // strokePaint is switched to STROKE so onDrawScheme draws a ring rather than a disc.
        strokePaint.style = Paint.Style.STROKE
    }

    override fun onDrawScheme(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int,
        hasScheme: Boolean
    ) {
        val cx = x + itemWidth / 2
        val cy = y + itemHeight / 2
        canvas?.drawCircle(cx.toFloat(), cy.toFloat(), radius.toFloat(), strokePaint)
    }

    override fun onDrawSelected(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean,
        isInRange: Boolean
    ): Boolean {
        val cx = x + itemWidth / 2
        val cy = y + itemHeight / 2
        // fillPaint is shared across cells and keeps the last alpha set, so every path sets the
        // alpha before its first draw: 16 for the faint band, 255 for the solid square.
        if (isSelected) {
            // With both flags set, only a full-width faint band is drawn, with no square.
            if (isInRange) {
                fillPaint.alpha = 16
                canvas?.drawRect(
                    x.toFloat(),
                    (cy - radius).toFloat(),
                    (x + itemWidth).toFloat(),
                    (cy + radius).toFloat(),
                    fillPaint
                )
            } else {
                // With only the first flag set, a band covers the left half. Then a rounded square
                // is drawn, and its left half is redrawn as a plain rectangle so it meets the band
                // without rounded corners.
                fillPaint.alpha = 16
                canvas?.drawRect(
                    x.toFloat(), (cy - radius).toFloat(), cx.toFloat(),
                    (cy + radius).toFloat(), fillPaint
                )
                calendar?.setScheme("true")
                fillPaint.alpha = 255
                canvas?.drawRoundRect(
                    (cx - radius).toFloat(), (cy - radius).toFloat(),
                    (cx + radius).toFloat(), (cy + radius).toFloat(),
                    5.dp2pxFloat(), 5.dp2pxFloat(), fillPaint
                )
                canvas?.drawRect(
                    (cx - radius).toFloat(), (cy - radius).toFloat(), cx.toFloat(),
                    (cy + radius).toFloat(), fillPaint
                )
            }
        } else {
            // With the first flag clear, an optional band covers the right half. The rounded
            // square follows, and when isInRange is set its right half is squared off to meet that
            // band.
            if (isInRange) {
                fillPaint.alpha = 16
                canvas?.drawRect(
                    cx.toFloat(),
                    (cy - radius).toFloat(),
                    (x + itemWidth).toFloat(),
                    (cy + radius).toFloat(), fillPaint
                )
            }
            calendar?.setScheme("true")
            fillPaint.alpha = 255
            canvas?.drawRoundRect(
                (cx - radius).toFloat(), (cy - radius).toFloat(),
                (cx + radius).toFloat(), (cy + radius).toFloat(),
                5.dp2pxFloat(), 5.dp2pxFloat(), fillPaint
            )
            if (isInRange) {
                canvas?.drawRect(
                    cx.toFloat(),
                    (cy - radius).toFloat(),
                    (cx + radius).toFloat(),
                    (cy + radius).toFloat(),
                    fillPaint
                )
            }
        }
        return false
    }

    override fun onDrawText(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        // The stored baseline is relative to the cell, so the row's y is added.
        val baseLine: Float = textBaseLine + y
        val cx = x + itemWidth / 2
        val isInRange = isInRange(calendar)
        val isEnable: Boolean = !e(calendar)
        // Selected days pick their paint from the flag set by onDrawSelected, then reset the
        // scheme to empty so the flag lasts only one draw.
        if (isSelected) {
            if("true" == calendar?.scheme){
                calendar?.scheme = ""
                canvas?.drawText(
                    calendar?.day.toString(),
                    cx.toFloat(),
                    baseLine,
                    selectedTextPaint
                )
            }else{
                    canvas?.drawText(
                        calendar?.day.toString(),
                        cx.toFloat(),
                        baseLine,
                        inRangeTextPaint
                    )
            }
        } else {
            // An unselected today shows 今 in todayTextPaint. Other days use inRangeTextPaint only
            // when hasScheme(), isInRange and isEnable all hold, and outRangeTextPaint otherwise.
            val d = if (calendar?.isCurrentDay == true) "今" else calendar?.day.toString()
            canvas?.drawText(
                d,
                cx.toFloat(),
                baseLine,
                if (calendar?.isCurrentDay == true) todayTextPaint else (if (calendar?.hasScheme() == true && isInRange && isEnable) inRangeTextPaint else outRangeTextPaint)
            )
        }
    }
}
