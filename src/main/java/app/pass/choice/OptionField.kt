/*
 * Shared base for fields whose value comes from a list of options of type T. Options reach the
 * subclass's showDialog by one of two routes. They are either decoded from the column's own
 * columnDataList, or, for columns that need a request, taken from options once setOptionsFromJson
 * has filled it. Saved values are resolved through parseValue along the same split.
 */
package app.pass.choice

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.pass.field.FieldBase
import app.ui.view.PassViewContract
import util.StringUtils
import com.app.pass.TableEngine
import com.app.pass.bean.ColumnDataBean
import com.app.pass.bean.Component
import com.blankj.utilcode.util.GsonUtils

/**
 * 带选项的字段基类
 * 提供 loadOptions、parseValue、applyValues、setOptionsFromJson 通用逻辑
 */
abstract class OptionField<D, E : PassViewContract, T>(
    component: Component,
    tableEngine: TableEngine,
) : FieldBase<D, E>(component, tableEngine) {

    /**
     * Only setOptionsFromJson assigns this; loadOptions reuses it when it is non-empty.
     */
    var options: ArrayList<T>? = null

    /** 展示选项，由子类实现 */
    abstract fun showDialog(fm: FragmentManager, options: ArrayList<T>?)

    /** 从 JSON 字符串解析选项列表 */
    abstract fun parseOptions(json: String?): ArrayList<T>?

    override fun getDisplayValue(historyData: HashMap<String, Any?>): String =
        StringUtils.trimOrDefault(parseValue(historyData)?.toString())

    final override fun parseValue(historyData: HashMap<String, Any?>): Any? {
        val value = StringUtils.trimOrDefault(historyData[component.columnInfo?.fieldCode]?.toString())
        // A blank or missing saved value yields null without any lookup.
        if (value.isEmpty()) return null
        val needRequest = component.columnInfo?.needRequest() == true
        // Request-backed columns hand the raw value to eventHandler and return null; other columns
        // resolve it locally through findLabel.
        return if (needRequest) {
            tableEngine.eventHandler?.invoke(component, value)
            null
        } else {
            findLabel(value)
        }
    }

    /** 根据 value 查找显示内容，默认返回 null，子类覆写 */
    open fun findLabel(historyData: String): Any? = null

    open fun applyValues(values: List<ColumnDataBean>?) {}

    fun loadOptions() {
        val needRequest = component.columnInfo?.needRequest() == true
        if (needRequest) {
            if (!options.isNullOrEmpty()) {
                showPicker(options)
            } else {
                // With nothing cached, the component is passed to onChange and no picker opens on
                // this call.
                tableEngine.onChange?.invoke(component)
            }
        } else {
            // The column's ColumnDataBean list is round-tripped through JSON so that each
            // subclass's parseOptions reads it as its own type T.
            showPicker(
                parseOptions(
                    GsonUtils.toJson(component.columnInfo?.columnDataList),
                )
            )
        }
    }

    fun setOptionsFromJson(json: String?) {
        options = parseOptions(json)
        showPicker(options)
    }

    fun showPicker(options: ArrayList<T>?) {
        // Without an AppCompatActivity context, no picker is shown.
        val fm = (tableEngine.context2 as? AppCompatActivity)?.supportFragmentManager ?: return
        showDialog(fm, options)
    }
}
