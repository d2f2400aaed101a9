/*
 * Renders a pair of Long values as "first - second", each formatted by DateUtils with a pattern
 * picked from the bound component's precisions. Null data shows "-".
 */
package com.app.pass.view.display

import android.content.Context
import android.util.AttributeSet
import app.asset.DateUtils

class DateRangeDisplayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SimpleDisplayView<Pair<Long, Long>>(context, attrs, defStyleAttr) {
    /**
     * This is read once, on first use, so it keeps whatever mComponent held at that moment.
     * bindComponent must run before the first setData.
     */
    private val precisions by lazy { mComponent?.columnInfo?.precisions }

    private val displayTimeFormat: String
        get() = when (precisions) {
            1 -> DateUtils.getFormatDateTime()
            2 -> DateUtils.getFormatDate()
            3 -> DateUtils.getFormatYearMonth()
            else -> DateUtils.getFormatDateTime()
        }

    override fun setData(data: Any?) {
        valueText.text = (data as Pair<Long, Long>?)?.let {
            val a = DateUtils.format2(it.first, displayTimeFormat)
            val b = DateUtils.format2(it.second, displayTimeFormat)
            "$a - $b"
        } ?: "-"
    }
}
