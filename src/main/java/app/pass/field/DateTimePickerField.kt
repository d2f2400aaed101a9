/*
 * Date-time field edited through a picker dialog and shown as text. Column precision chooses both
 * the picker type and the shown format. The full-pattern string in displayValue is the field's
 * value, and both the picker callback and parseValue set it. Because getDisplayValue calls
 * parseValue, showing history data also resets it, and validation then checks that string.
 */
package app.pass.field

import app.asset.DateUtils
import app.asset.ToastUtils2
import com.app.common.R
import com.app.common.dialog.DateTimePickerDialog
import com.app.pass.TableEngine
import com.app.pass.bean.Component
import com.app.pass.view.display.StringDisplayView
import com.app.pass.view.edit.ChooseView
import app.pass.field.FieldBase
import util.DensityUtils
import ext.orDefault
import ext.toDisplayText

/**
 * 日期时间字段。
 * - view：选择控件，显示时间控件
 * - display：展示仅类型，显示时间文本
 * - 通过精度控制日期时间格式化（日/月/年）
 */
open class DateTimePickerField(component: Component, tableEngine: TableEngine) :
    FieldBase<StringDisplayView, ChooseView>(
        component,
        tableEngine
    ) {


    /**
     * Precision 2 shows a date, 3 a year-month and 4 a year; anything else, including null, shows
     * the full date-time format.
     */
    open fun getDateFormat2(): String {
        when (component.columnInfo?.precisions) {
            2 -> return DateUtils.getFormatDate()
            3 -> return DateUtils.getFormatYearMonth()
            4 -> return DateUtils.getFormatYear()
            else -> return DateUtils.getFormatDateTime()
        }
    }


    /**
     * 最近一次选择或解析出的完整时间字符串，作为字段值返回。
     */
    var displayValue: String? = null

    // 字段精度对应的选择器类型
    private val precisions by lazy {
        // Evaluated once, on first use; subclasses that override getPickerType never read it.
        when (component.columnInfo?.precisions) {
            1 -> 4
            2 -> 2
            3 -> 1
            4 -> 5
            else -> 4
        }
    }


    /** 获取选择器类型，按字段精度决定。 */
    open fun getPickerType(): Int = precisions

    /** 为编辑框设置日期图标，点击后打开日期时间选择器；选中后更新显示文本与字段值。 */
    open fun showPicker(view: ChooseView) {
        // The icon click supplies a fragment manager. The dialog callback's selected time is
        // formatted twice: once for the shown text and once for the stored value.
        view.setIcon(R.mipmap.ic_field_date_picker, DensityUtils.dpToPx(5)) { fragmentManager ->
            DateTimePickerDialog.newInstance(getPickerType())
                .setCallback {
                    val show = DateUtils.format2(it, getDateFormat2())
                    // Stored in the full default pattern whatever the precision, so parseValue can
                    // read the saved value back with getDefaultPattern.
                    displayValue = DateUtils.format2(it, getDefaultPattern())

                    view.setText(show.toDisplayText())
                }.show2(fragmentManager)
        }
    }

    override fun parseValue(historyData: HashMap<String, Any?>): String? {
        // A missing key becomes an empty string before normalizing.
        var date = (historyData[component.columnInfo?.fieldCode] ?: "").toString()
        date = normalizeDateTime(date)
        // On a failed parse, displayValue is cleared to an empty string, so a required field then
        // fails validation.
        val valueTimestamp = DateUtils.parseToMillis(date, getDefaultPattern())
            ?: run {
                displayValue = ""
                return null // 如果为空的情况 直接返回
            }
        val show = DateUtils.format2(valueTimestamp, getDateFormat2())
        displayValue = DateUtils.format2(valueTimestamp, getDefaultPattern())

        return show

    }

    override fun validate(): Boolean {
        val operate = component.columnInfo?.columnOperateList?.firstOrNull() {
            it.code == "COLUMN:MUST"
        }
//       是否必填和是否填写了
        if ((operate != null && operate.value) && value?.toString().isNullOrEmpty()) {
            ToastUtils2.show("请选择$title")
            return false
        }
        return true
    }

    override fun getDisplayValue(historyData: HashMap<String, Any?>): String? {
        return parseValue(historyData)
    }

    override val value: Any?
        get() = displayValue

    override fun bindEditView(view: ChooseView) {
        // The base binding runs first, then the picker icon is attached.
        super.bindEditView(view)
        showPicker(view)
    }

    override fun createDisplayView(): StringDisplayView {
        return StringDisplayView(tableEngine.context2)
    }

    override fun createEditView(): ChooseView {
        return ChooseView(tableEngine.context2)
    }

    /**
     * 将输入的时间字符串标准化为带时间的格式。
     *
     * 若输入非空且不含":"（仅有日期），在末尾补 " 00:00:00"；
     * 其余输入经 orDefault 处理后返回。
     */
    fun normalizeDateTime(dateTime: String): String {
        // Example: a date-only value with no colon gains " 00:00:00", so it matches the full
        // default pattern used for parsing.
        return if (dateTime.isEmpty() || dateTime.contains(":")) {
            dateTime.orDefault()
        } else {
            "$dateTime 00:00:00"
        }
    }

    /** 获取解析与保存字段值使用的日期时间格式。 */
    fun getDefaultPattern(): String = DateUtils.getFormatDateTime()
}
