/*
 * A one-field text filter: the title and hint use the column name, and the typed text is the only
 * value it reports or accepts.
 */
package filteritem

import android.view.View
import android.widget.EditText
import android.view.LayoutInflater
import android.widget.TextView
import com.app.pass.R
import com.app.pass.bean.SearchColumnInfo
import com.app.pass.filter.FilterEngine
import util.StringUtils

class InputFilter2(
    column: SearchColumnInfo,
    filterEngine: FilterEngine,
) : FilterItem(column, filterEngine) {
    private val inputView: View by lazy {
        LayoutInflater.from(filterEngine.context)
            .inflate(R.layout.pass_filter_input_decoration, null)
    }
    private val titleView: TextView by lazy { inputView.findViewById(R.id.title) }
    private val editText: EditText by lazy { inputView.findViewById(R.id.content) }

    override fun createView(): View {
        titleView.text = column.name
        editText.hint = "请输入${column.name}"
        return inputView
    }

    override fun getSelectedValues(): List<String>? {
        val text = editText.text.toString()
        // Empty text reports null, so an untouched field adds no value.
        return if (text.isEmpty()) null else arrayListOf(text)
    }

    override fun applyValues(values: List<String>?) {
        // Only the first value is used. A null or empty list clears the field.
        editText.setText(StringUtils.nullToEmpty(values?.firstOrNull()))
    }

    override fun reset() {
        editText.setText("")
    }
}
