/*
 * A two-field range filter whose start and end texts are reported together or not at all.
 */
package filteritem

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.app.pass.R
import com.app.pass.bean.SearchColumnInfo
import com.app.pass.filter.FilterEngine
import util.StringUtils

class RangeFilter(
    column: SearchColumnInfo,
    filterEngine: FilterEngine,
) : FilterItem(column, filterEngine) {
    private val rangeView: View by lazy {
        LayoutInflater.from(filterEngine.context).inflate(R.layout.pass_filter_input_range_decoration, null)
    }
    private val titleView: TextView by lazy { rangeView.findViewById(R.id.title) }
    private val startEdit: EditText by lazy { rangeView.findViewById(R.id.startEdit) }
    private val endEdit: EditText by lazy { rangeView.findViewById(R.id.endEdit) }

    override fun createView(): View {
        titleView.text = column.name
        startEdit.hint = "请输入"
        endEdit.hint = "请输入"
        return rangeView
    }

    override fun getSelectedValues(): List<String>? {
        val start = startEdit.text.toString()
        val end = endEdit.text.toString()
        // Both ends must be filled. A half-filled range reports null rather than a one-sided
        // value.
        return if (start.isNotEmpty() && end.isNotEmpty()) {
            arrayListOf(start, end)
        } else null
    }

    override fun applyValues(values: List<String>?) {
        // The first and last values fill start and end. A one-element list such as ["5"] puts 5 in
        // both fields, and a null or empty list clears both.
        val start = values?.firstOrNull()
        val end = values?.lastOrNull()
        startEdit.setText(StringUtils.nullToEmpty(start))
        endEdit.setText(StringUtils.nullToEmpty(end))
    }

    override fun reset() {
        startEdit.setText("")
        endEdit.setText("")
    }
}
