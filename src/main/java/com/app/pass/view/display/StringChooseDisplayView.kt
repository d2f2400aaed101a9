/*
 * Shows the chosen items' content joined with joinToString's default ", " separator. A null list
 * shows "-".
 */
package com.app.pass.view.display

import android.content.Context
import android.util.AttributeSet
import com.app.common.bean.StringChooseItem
import ext.orDefault

class StringChooseDisplayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SimpleDisplayView<List<StringChooseItem>>(context, attrs, defStyleAttr) {
    override fun setData(data: Any?) {
        valueText.text = (data as List<StringChooseItem>?)?.joinToString { it.content }.orDefault("-")
    }
}
