/*
 * Edits a start/end timestamp range. bindComponent stores the component and makes both date texts
 * open the same two-step picker, and showPicker asks for a start and then an end no earlier than
 * it. setInputValue or setData load a range from outside, and the range lives in startTime and
 * endTime. It is shown as text in a format chosen from the component's precision, and inputValue
 * reads it back as a pair. bindComponent must run before the first picker or format use, because
 * precision is resolved lazily and only once.
 */
package com.app.pass.view.edit

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.app.common.dialog.DateTimePickerDialog
import com.app.pass.bean.Component
import com.app.pass.databinding.PassDecorationDateEditBinding
import app.asset.DateUtils
import ext.dp
import ext.onDebounceClick
import ext.toSafeText
import app.ui.view.PassViewContract

class DateRangeEditView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
), PassViewContract {

    private var binding = PassDecorationDateEditBinding.inflate(
        LayoutInflater.from(context), this
    )

    private var component: Component? = null

    private var startTime: Long? = null

    private var endTime: Long? = null

    /**
     * Resolved on first access and then cached, so if it is read before bindComponent it stays
     * null and the default branches below apply for the life of the view.
     */
    private val precisions by lazy { component?.columnInfo?.precisions }

    // Picker type matching the field's precision
    private val type by lazy {
        // For example, precision 3 gives picker type 1 and a year-month display format, while a
        // null or unlisted precision gives type 4 and the date-time format.
        when (precisions) {
            2 -> 2
            3 -> 1
            else -> 4
        }
    }

    private val displayTimeFormat: String
        get() = when (precisions) {
            1 -> DateUtils.getFormatDateTime()
            2 -> DateUtils.getFormatDate()
            3 -> DateUtils.getFormatYearMonth()
            else -> DateUtils.getFormatDateTime()
        }

    init {
        setBackgroundColor(Color.WHITE)
        setPadding(16.dp, 0, 16.dp, 0)
    }

    override fun setData(data: Any?) {
        // The cast checks only that data is a Pair or null, and its element types are not verified
        // at this point.
        setInputValue(data as Pair<Long, Long>?)
    }

    override fun bindComponent(
        title: String?, isRequired: Boolean, value: String?, component: Component
    ) {
        this.component = component
        binding.titleView.bindFieldTitle(
            title = title.toSafeText(), visible = isRequired, tip = value
        )

        binding.startDateText.onDebounceClick { showPicker() }
        binding.endDateText.onDebounceClick { showPicker() }
    }

    val inputValue: Pair<Long, Long>?
        get() {
            // Yields null unless both ends are set: for example, a start of 1000 with a null end
            // gives null.
            return startTime?.let { startTime ->
                endTime?.let { endTime ->
                    Pair(startTime, endTime)
                }
            }
        }

    // Picks the start time first, then the end time
    fun showPicker() {
        (context as? FragmentActivity)?.supportFragmentManager?.let { fragmentManager ->
            DateTimePickerDialog.newInstance(type)
                .setCallback { start ->
                    // The start is saved only together with the end, so closing the second dialog
                    // keeps the previous range.
                    // minTime stops the end from being earlier than the chosen start.
                    DateTimePickerDialog.newInstance(
                        type,
                        min = start
                    ).setCallback {
                        // Both ends are written here together, so a confirmed start never replaces
                        // the old start without a new end as well.
                        startTime = start
                        binding.startDateText.text = DateUtils.format2(
                            start, displayTimeFormat
                        )
                        endTime = it
                        binding.endDateText.text = DateUtils.format2(
                            it, displayTimeFormat
                        )
                    }.showFragment(fragmentManager, "end")
                }.showFragment(fragmentManager, "start")
        }
    }

    fun setInputValue(value: Pair<Long, Long>?) {
        // Null clears both times and both texts, so inputValue returns null afterwards.
        if (value == null) {
            startTime = null
            endTime = null
            binding.startDateText.text = ""
            binding.endDateText.text = ""
        } else {
            this.startTime = value.first
            this.endTime = value.second
            binding.startDateText.text = DateUtils.format2(
                value.first, displayTimeFormat
            )
            binding.endDateText.text = DateUtils.format2(
                value.second, displayTimeFormat
            )
        }
    }
}
