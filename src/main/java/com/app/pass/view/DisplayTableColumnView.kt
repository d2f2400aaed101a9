/*
 * Builds a collapsible table column by inflating pass_table_column_display into itself. Callers
 * append field views with addFieldView and set the header text with setTableTitle. The title's
 * selected state doubles as the expanded flag, so tapping the title hides or shows the field group
 * and flips that flag.
 */
package com.app.pass.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.pass.R
import ext.onSingleClick

class DisplayTableColumnView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val tableTitle: TextView by lazy { findViewById(R.id.tableTitle) }
    private val fieldGroup: LinearLayout by lazy { findViewById(R.id.fieldGroup) }

    init {
        LayoutInflater.from(context).inflate(R.layout.pass_table_column_display, this, true)
        // Starts selected so the column opens expanded, which is the state toggle expects.
        tableTitle.isSelected = true
        tableTitle.onSingleClick { toggle() }
    }

    fun addFieldView(fieldView: View) {
        fieldGroup.addView(
            fieldView,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        )
    }

    fun setTitleVisible(visible: Boolean) {
        tableTitle.visibility = if (visible) { View.VISIBLE } else {View.GONE }
    }

    /**
     * Reads the selected flag as the current state: selected hides the group, unselected shows it.
     * The flag is then flipped, so the next tap reverses the change.
     */
    private fun toggle() {
        if (tableTitle.isSelected) {
            fieldGroup.visibility = GONE
        } else {
            fieldGroup.visibility = VISIBLE
        }
        tableTitle.isSelected = !tableTitle.isSelected
    }

    fun setTableTitle(title: String?) {
        tableTitle.text = title
    }
}
