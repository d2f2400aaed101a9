/*
 * Editable version of the collapsible table column: it inflates pass_table_column_edit, stacks
 * field views in a vertical group, and tracks expansion through the title's selected flag. Besides
 * tapping the title, callers can force the column open with ensureExpanded, read its state with
 * isExpanded, or hide the header with setTitleVisible.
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

class EditTableColumnView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val tableTitle: TextView by lazy { findViewById(R.id.tableTitle) }
    private val fieldGroup: LinearLayout by lazy { findViewById(R.id.fieldGroup) }
    private val line: View by lazy { findViewById(R.id.line) }

    init {
        LayoutInflater.from(context).inflate(R.layout.pass_table_column_edit, this, true)
        // Selected at start, so the column opens expanded and isExpanded returns true until the
        // first tap.
        tableTitle.isSelected = true
        tableTitle.onSingleClick { toggle() }
    }

    fun addFieldView(fieldView: View) {
        fieldGroup.addView(
            fieldView,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        )
    }

    /**
     * Toggles only when collapsed, so repeated calls leave an open column open instead of closing
     * it.
     */
    fun ensureExpanded() {
        if (!tableTitle.isSelected) {
            toggle()
        }
    }

    fun isExpanded(): Boolean = tableTitle.isSelected

    fun setTitleVisible(visible: Boolean) {
        tableTitle.visibility = if (visible) {View.VISIBLE }else{ View.GONE }
        // The divider is set to gone whether the title is shown or hidden.
        line.visibility = View.GONE
    }

    /**
     * Selected hides the fields and unselected shows them; the divider stays gone in both
     * branches, and then the flag flips.
     */
    private fun toggle() {
        if (tableTitle.isSelected) {
            fieldGroup.visibility = GONE
            line.visibility = View.GONE
        } else {
            fieldGroup.visibility = VISIBLE
            line.visibility = View.GONE
        }
        tableTitle.isSelected = !tableTitle.isSelected
    }

    fun setTableTitle(title: String?) {
        tableTitle.text = title
    }
}
