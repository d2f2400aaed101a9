/*
 * Shows the string with the component's unit appended. For example, "12" with unit "kg" gives
 * "12kg". Null or empty text shows "-" with no unit.
 */
package com.app.pass.view.display

import android.content.Context
import android.util.AttributeSet
import ext.orEmpty

class StringDisplayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SimpleDisplayView<String>(context, attrs, defStyleAttr) {
    override fun setData(data: Any?) {
        val s = data as String?
        valueText.text = if (s.orEmpty().isEmpty()) {
            "-"
        } else {
            s + mComponent?.columnInfo?.unit.orEmpty()
        }
    }
}
