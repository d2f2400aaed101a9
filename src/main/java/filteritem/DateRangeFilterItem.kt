/*
 * Holds a start time and an end time for one search column and exposes them as a two-element
 * filter value. Each end has its own text view and a millisecond field. showDateTimePicker writes
 * both from the dialog callback, applyValues writes them from saved strings, and reset clears
 * them. The column's precisions setting picks both the picker mode and the display format, while
 * saved strings are always parsed with one fixed pattern.
 */
package filteritem

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.app.common.dialog.DateTimePickerDialog
import com.app.pass.R
import com.app.pass.bean.SearchColumnInfo
import com.app.pass.filter.FilterEngine
import ext.onClick
import app.asset.DateUtils

class DateRangeFilterItem(
    column: SearchColumnInfo,
    filterEngine: FilterEngine
) : FilterItem(column, filterEngine) {

    val decorationView: View by lazy {
        LayoutInflater.from(filterEngine.context).inflate(
            R.layout.pass_filter_date_range_decoration,
            null
        )
    }
    val titleView: TextView by lazy {
        decorationView.findViewById(R.id.title)
    }
    val startTextView: TextView by lazy {
        decorationView.findViewById(R.id.startText)
    }
    val endTextView: TextView by lazy {
        decorationView.findViewById(R.id.endText)
    }

    /**
     * Epoch milliseconds from the picker or from parsing; null means that end is unset.
     */
    var startDate: Long? = null
    var endDate: Long? = null

    /**
     * Read once from the column on first use, so later changes to column.precisions are not seen.
     */
    private val precisions: Int? by lazy {
        column.precisions
    }

    // picker mode passed to DateTimePickerDialog
    private val pickerType: Int by lazy {
        // precisions 1 and any other value both map to 4, 2 maps to 2, and 3 maps to 1.
        when (precisions) {
            1 -> 4
            2 -> 2
            3 -> 1
            else -> 4
        }
    }

    private fun getDisplayFormat(): String {
        // Matches pickerType case for case: 1 and any other value show date and time, 2 shows the
        // date, and 3 shows year and month.
        return when (precisions) {
            1 -> DateUtils.getFormatDateTime()
            2 -> DateUtils.getFormatDate()
            3 -> DateUtils.getFormatYearMonth()
            else -> DateUtils.getFormatDateTime()
        }
    }

    private fun getParsePattern(): String {
        return "yyyy-MM-dd HH:mm:ss"
    }

    override fun createView(): View {
        titleView.text = column.name
        startTextView.onClick { showDateTimePicker(true) }
        endTextView.onClick { showDateTimePicker(false) }
        return decorationView
    }

    override fun getSelectedValues(): List<String>? {
        val start = startDate
        val end = endDate
        // Both ends are required, so with only a start chosen the item reports no value at all.
        // The order is start then end, which applyValues relies on.
        if (start == null || end == null) {
            return null
        } else {
            return listOf(DateUtils.format2(start), DateUtils.format2(end))
        }
    }

    override fun applyValues(list: List<String>?) {
        // Start is the first element and end the last, so a one-element list sets both ends to the
        // same instant.
        val startStr = list?.firstOrNull()
        val endStr = list?.lastOrNull()

        if (startStr.isNullOrEmpty()) {
            startTextView.text = ""
            startDate = null
        } else {
            // If parsing yields null, the date stays null while the text view keeps what it showed
            // before.
            startDate = DateUtils.parseToMillis(startStr, getParsePattern())
            if (startDate != null) {
                startTextView.text = DateUtils.format2(startDate!!, getDisplayFormat())
            }
        }

        if (endStr.isNullOrEmpty()) {
            endTextView.text = ""
            endDate = null
        } else {
            endDate = DateUtils.parseToMillis(endStr, getParsePattern())
            if (endDate != null) {
                endTextView.text = DateUtils.format2(endDate!!, getDisplayFormat())
            }
        }
    }

    override fun reset() {
        startTextView.text = ""
        endTextView.text = ""
        startDate = null
        endDate = null
    }

    private fun showDateTimePicker(isStart: Boolean) {
        // Without a FragmentActivity context no picker appears.
        val supportFragmentManager = (filterEngine.context as? FragmentActivity)?.supportFragmentManager
            ?: return

        DateTimePickerDialog.newInstance(pickerType)
            .setCallback { timeInMillis ->
                val formatted = DateUtils.format2(timeInMillis, getDisplayFormat())
                // The raw millisecond value is stored as picked; only the shown text follows the
                // precision format.
                if (isStart) {
                    startDate = timeInMillis
                    startTextView.text = formatted
                } else {
                    endDate = timeInMillis
                    endTextView.text = formatted
                }
            }.showDialog(supportFragmentManager, "time")
    }
}
