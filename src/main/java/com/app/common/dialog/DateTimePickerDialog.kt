/*
 * Shows a bottom sheet of date and time wheels whose columns are chosen by displayType, and
 * reports the chosen moment in milliseconds through the callback. newInstance packs displayType,
 * the title and the optional bounds into arguments, which the lazy fields read back. onViewReady
 * configures the wheels and, for displayType 3, an extra wheel of preset times of day. On confirm,
 * the fields of hidden columns are zeroed. In range mode the date is also combined with the chosen
 * preset time before the callback fires and the dialog closes.
 */
package com.app.common.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.app.base.ui.BaseDialog
import com.app.common.databinding.DialogDateTimePickerBinding
import util.StringUtils
import timerange.TimeRangeUtils
import app.asset.ToastUtils2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DateTimePickerDialog : BaseDialog<DialogDateTimePickerBinding>() {
    private val title: String? by lazy {
        arguments?.getString("title")
    }

    private val minMillis: Long? by lazy {
        arguments?.getLong("min")
    }

    private val maxMillis: Long? by lazy {
        arguments?.getLong("max")
    }

    private val displayType: Int by lazy {
        arguments?.getInt("displayType") ?: 1
    }

    private val isRange: Boolean by lazy {
        displayType == 3
    }

    // 选择器下标：0 年、1 月、2 日、3 时、4 分、5 秒
    private val pickerTypes: IntArray by lazy {
        when (displayType) {
            1 -> intArrayOf(0, 1)
            2, 3 -> intArrayOf(0, 1, 2)
            4 -> intArrayOf(0, 1, 2, 3, 4, 5)
            5 -> intArrayOf(0)
            6 -> intArrayOf(3, 4, 5)
            7 -> intArrayOf(3, 4)
            else -> intArrayOf()
        }
    }

    // 不显示标签时，在数值后追加单位
    private var labelShown = false

    // 预设时段，与 TimeRangeUtils 的选项按下标对应
    private val times = arrayOf("10:00", "12:00", "15:00", "19:00")

    /**
     * Stays null unless setCallback is called; confirm then still closes the dialog but reports
     * nothing.
     */
    private var callback: ((Long) -> Unit)? = null

    fun setCallback(onSelected: ((Long) -> Unit)?) = this.apply {
        this.callback = onSelected
    }

    override val gravity: Int
        get() = Gravity.BOTTOM

    override fun onViewBound(binding: DialogDateTimePickerBinding) {
        ext.onDebouncedClick(binding.cancelText) {
            dismissSafely()
        }

        ext.onDebouncedClick(binding.confirmText) {
            // 未显示的时、分、秒清零
            val v = binding.dateTimePicker.getMillisecond().let {
                Calendar.getInstance().apply {
                    clear()
                    timeInMillis = it
                    if (!pickerTypes.contains(3)) {
                        set(Calendar.HOUR_OF_DAY, 0)
                    }
                    if (!pickerTypes.contains(4)) {
                        set(Calendar.MINUTE, 0)
                    }
                    if (!pickerTypes.contains(5)) {
                        set(Calendar.SECOND, 0)
                    }
                }
            }.timeInMillis
            if (isRange) {
                // 所选日期拼接预设时段后解析为时间戳
                val timeLong = try {
                    // The range wheel's index selects an entry of times, for example index 2
                    // appends 15:00 to the formatted date. The result is parsed back in the
                    // default time zone.
                    val time = binding.dateTimeRangePicker.value
                    SimpleDateFormat("yyyy-MM-dd").format(v).let { date ->
                        val merge = "$date ${times[time]}"
                        val datetime = SimpleDateFormat("yyyy-MM-dd HH:mm").parse(merge)
                        datetime?.time
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                val resultLong = timeLong ?: Long.MIN_VALUE // 解析失败按错误处理

                // Both a failed parse, mapped to Long.MIN_VALUE, and any result before the epoch
                // are rejected. Returning here skips dismissSafely, so the dialog stays open for
                // another choice.
                if (resultLong < 0L) {
                    ToastUtils2.show("时间选择错误")
                    return@onDebouncedClick
                } else {
                    callback?.invoke(resultLong)
                }
            } else {
                callback?.invoke(v)
            }
            dismissSafely()
        }
    }

    override fun onViewReady(binding: DialogDateTimePickerBinding) {
        binding.titleText.text = StringUtils.nullToEmpty(title)
        minMillis?.let { min ->
            binding.dateTimePicker.setMinMillisecond(min)
        }
        maxMillis?.let { max ->
            binding.dateTimePicker.setMaxMillisecond(max)
        }

        val rangePicker = binding.dateTimeRangePicker
        rangePicker.visibility = if (isRange) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Five visible rows and no wrap-around are set even when this wheel is hidden.
        rangePicker.setWheelItemCount(5)

        rangePicker.wrapSelectorWheel = false

        if (isRange) {
            // 填充展示文本
            val display = TimeRangeUtils.displayValues()
            rangePicker.displayedValues = display
            // Indexes run from 0 to the last display entry, the same positions that times shares
            // with TimeRangeUtils.
            rangePicker.maxValue = display.size - 1
            rangePicker.minValue = 0

            // 默认选中当前时间对应的时段
            val defaultIndex = TimeRangeUtils.indexOf(System.currentTimeMillis())
            rangePicker.value = defaultIndex

            rangePicker.isFocusable = true
            rangePicker.isFocusableInTouchMode = true
            // Blocking descendant focus keeps the wheel's child views from taking focus, while the
            // wheel itself stays focusable.
            rangePicker.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }

        binding.dateTimePicker.setDisplayType(pickerTypes)
        binding.dateTimePicker.showLabel(labelShown)

        // labelShown is never set to true in this class, so this branch always runs and the units
        // are drawn inside the numbers instead.
        if (!labelShown) {
            pickerTypes.forEach { type ->
                val label = when (type) {
                    0 -> "年"
                    1 -> "月"
                    2 -> "日"
                    3 -> "时"
                    4 -> "分"
                    5 -> "秒"
                    else -> ""
                }
                val picker = binding.dateTimePicker.getPicker(type)
                picker?.setWheelItemCount(5)
                picker?.wrapSelectorWheel = false
                if (label.isNotEmpty()) {
                    picker?.setFormatter { value: Int ->
                        formatWithUnit(label, value)
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance(
            displayType: Int,
            title: String = "",
            min: Long? = null,
            max: Long? = null
        ) = DateTimePickerDialog().apply {
            arguments = Bundle().apply {
                putInt("displayType", displayType)
                putString("title", title)
                if (min != null) {
                    putLong("min", min)
                }
                if (max != null) {
                    putLong("max", max)
                }
            }
        }

        /**
         * Pads the value to at least two digits and appends the unit, so 7 with 时 gives 07时, while
         * a four-digit year is left unchanged.
         */
        private fun formatWithUnit(unit: String, value: Int): String {
            return String.format(
                Locale.getDefault(),
                "%02d"+unit,
                value
            )
        }
    }
}
