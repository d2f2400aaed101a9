/*
 * Base class for single-value display rows. It inflates a title-and-value layout with 16dp
 * horizontal padding. bindComponent stores the component and shows the title. Subclasses implement
 * setData by writing to valueText and may read mComponent, so bindComponent should be called
 * before setData.
 */
package com.app.pass.view.display

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.app.pass.R
import com.app.pass.bean.Component
import ext.dp
import app.ui.view.PassViewContract

abstract class SimpleDisplayView<T> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), PassViewContract {

    init {
        LayoutInflater.from(context).inflate(R.layout.pass_decoration_simple_display, this, true)
        setPadding(16.dp, 0, 16.dp, 0)
    }

    private val titleText by lazy { findViewById<TextView>(R.id.titleText) }
    val valueText by lazy { findViewById<TextView>(R.id.valueText) }

    /**
     * This stays null until bindComponent runs.
     */
    var mComponent: Component? = null

    override fun bindComponent(title: String?, required: Boolean, value: String?, component: Component) {
        mComponent = component
        titleText.text = title
    }
}
