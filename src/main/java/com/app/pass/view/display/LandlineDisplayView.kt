/*
 * Shows any pair as "first - second" using each element's string form, so null elements print as
 * "null". Null data shows "-".
 */
package com.app.pass.view.display

import android.content.Context
import android.util.AttributeSet

class LandlineDisplayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SimpleDisplayView<Pair<*, *>>(context, attrs, defStyleAttr) {
    override fun setData(data: Any?) {
        valueText.text = (data as Pair<*, *>?)?.run {
            "$first - $second"
        } ?: "-"
    }
}
