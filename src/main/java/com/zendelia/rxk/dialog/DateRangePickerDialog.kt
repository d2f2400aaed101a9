/*
 * Shows a calendar dialog anchored to the bottom of the screen, records a start and end value from
 * range-selection callbacks, and passes them to a registered listener when the user confirms.
 * Selection callbacks write startDate and endDate. The OK button checks that both are set, then
 * invokes the listener and dismisses the dialog. Month changes and the first display keep the
 * header title in step with the calendar.
 */
package com.zendelia.rxk.dialog

import android.view.Gravity
import com.app.base.ui.BaseDialog
import com.blankj.utilcode.util.ToastUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.zendelia.rxk.databinding.DialogDateRangePickerBinding
import ext.throttleClick
import app.util.IdCardAgeParser

/**
 * 时间范围选择器弹窗
 */
class DateRangePickerDialog : BaseDialog<DialogDateRangePickerBinding>() {

    /**
     * Both stay null until a range callback fires, and OK refuses to continue while either one is
     * null.
     */
    private var startDate: Long? = null
    private var endDate: Long? = null
    private var listener: ((Long, Long) -> Unit)? = null

    override fun onViewBound(binding: DialogDateRangePickerBinding) = with(binding) {

        cancelText.throttleClick {
            dismissSafely()
        }
        okText.throttleClick {
            // These are copied into locals because mutable properties cannot be smart-cast to
            // non-null inside the click lambda.
            val startDate = startDate
            if (startDate == null) {
                ToastUtils.showShort("请选择起始时间")
                return@throttleClick
            }
            val endDate = endDate
            if (endDate == null) {
                ToastUtils.showShort("请选择结束时间")
                return@throttleClick
            }
            // Raw picked values are passed through startOfDay and endOfDay before reaching the
            // listener; the listener never sees the unconverted calendar values.
            listener?.invoke(IdCardAgeParser.startOfDay(startDate), IdCardAgeParser.endOfDay(endDate))
            dismissSafely()
        }
        calendarView.setOnMonthChangeListener { year, month ->
            updateTitle(year, month)
        }
        calendarView.setOnCalendarRangeSelectListener(object : CalendarView.i_2 {
            override fun a(calendar: Calendar?) {

            }

            override fun b(calendar: Calendar?, isEnd: Boolean) {

            }

            // Picking a start also sets endDate to the same value, so a one-day range can be
            // confirmed without choosing an end. A later end pick overwrites it.
            override fun c(calendar: Calendar?, isEnd: Boolean) {
                calendar ?: return
                if (isEnd) {
                    endDate = calendar.j()
                } else {
                    startDate = calendar.j()
                    endDate = startDate
                }
            }

        })
    }

    override fun onViewReady(binding: DialogDateRangePickerBinding) = with(binding) {
        updateTitle(calendarView.curYear, calendarView.curMonth)
    }

    /**
     * 更新标题显示
     */
    fun updateTitle(year: Int, month: Int) {
        // Zero-pads the month, so month 3 becomes "03" and the title reads the year followed by
        // 年03月.
        val month = String.format("%02d", month)
        requireBinding().currentDateText.text = "$year" + "年$month" + "月"
    }

    /**
     * Returns this so the call can be chained after construction, before the dialog is shown.
     */
    fun setListener(listener: (Long, Long) -> Unit): DateRangePickerDialog {
        this.listener = listener
        return this
    }

    override val gravity: Int
        get() = Gravity.BOTTOM

}
