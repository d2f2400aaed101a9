/*
 * Date range field that reads a stored start and end time from history data, shows them as a
 * formatted range, and writes the edited pair back as one string. Stored text is either two
 * timestamps in a fixed full pattern joined by a comma or a JSON array of them, and parseRange
 * turns either form into a pair of epoch millis.
 */
package app.pass.field

import app.asset.DateUtils
import app.asset.ToastUtils2
import com.app.pass.TableEngine
import com.app.pass.bean.Component
import com.app.pass.view.display.DateRangeDisplayView
import com.app.pass.view.edit.DateRangeEditView
import com.blankj.utilcode.util.GsonUtils
import app.pass.field.FieldBase

class DateRangeField(component: Component, tableEngine: TableEngine) :
    FieldBase<DateRangeDisplayView, DateRangeEditView>(
        component,
        tableEngine
    ) {


    override fun createDisplayView(): DateRangeDisplayView {
        return DateRangeDisplayView(tableEngine.context2)
    }

    override fun createEditView(): DateRangeEditView {
        return DateRangeEditView(tableEngine.context2)
    }

    /**
     * Fails with a toast only when the column has a COLUMN:MUST operation whose value is true and
     * the edit view holds no pair.
     */
    override fun validate(): Boolean {
        val operate = component.columnInfo?.columnOperateList?.firstOrNull() {
            it.code == "COLUMN:MUST"
        }
        if ((operate != null && operate.value) && value == null) {
            ToastUtils2.show("请选择$title")
            return false
        }
        return true
    }

    val precisions by lazy {
        component.columnInfo?.precisions
    }
    fun getSeparator() = ","
    fun getDateTimePattern() = "yyyy-MM-dd HH:mm:ss"

    // 按字段精度选择展示格式
    fun getDateFormat(): String = when (precisions) {
        2 -> DateUtils.getFormatDate()
        3 -> DateUtils.getFormatYearMonth()
        else -> DateUtils.getFormatDateTime()
    }


    /**
     * Looks up the column's fieldCode in history data; a missing key or unparsable text gives
     * null.
     */
    override fun parseValue(historyData: HashMap<String, Any?>): Pair<Long, Long>? {
        return historyData[component.columnInfo?.fieldCode]?.let { v -> parseRange(v.toString()) }
    }

    override fun getDisplayValue(historyData: HashMap<String, Any?>): String? {
        return parseValue(historyData)?.let {
            // Start and end are joined with a hyphen. For example, precision 2 formats both with
            // the date format, and precision 3 formats both with the year-month format.
            DateUtils.format2(it.first, getDateFormat()) + "-" + DateUtils.format2(
                it.second,
                getDateFormat()
            )
        }
    }

    override val value: Any?
        get() {
            val v = editView?.inputValue ?: return null
            // Uses the same full pattern and comma separator that parseRange expects, so a saved
            // value can be read back through parseValue.
            return DateUtils.format2(v.first, getDateTimePattern()) + getSeparator() + DateUtils.format2(
                v.second,
                getDateTimePattern()
            )
        }

    fun parseRange(s: String): Pair<Long, Long>? {
        return try {
            // A leading bracket means a JSON array of strings; anything else is split on the
            // comma.
            val parts = if (s.startsWith("[")) GsonUtils.fromJson(s, ArrayList::class.java) as List<String>
            else s.split(getSeparator())

            val start = DateUtils.parseToMillis(parts.get(0), getDateTimePattern())
            val end = DateUtils.parseToMillis(parts.get(1), getDateTimePattern())
            // A single part makes get(1) throw, which lands in the catch and returns null, the
            // same as an unparsable time.
            if (start != null && end != null) Pair(start, end) else null

        } catch (e: Exception) {
            null
        }
    }
}
