/*
 * Handles a multi-choice check group whose stored value is a comma-separated list of option
 * values. For display, each value is looked up in the column's columnDataList and the matching
 * labels are joined with commas; edit mode keeps the raw stored string. Validation first checks
 * for a required selection and then defers to the base class.
 */
package app.pass.choice

import app.asset.ToastUtils2
import app.pass.field.FieldBase
import ext.nullToEmpty
import com.app.pass.TableEngine
import com.app.pass.bean.ColumnDataBean
import com.app.pass.bean.Component
import com.app.pass.view.display.StringDisplayView
import com.app.pass.view.edit.CheckGroupEditView

class CheckGroupFieldHandler(component: Component, tableEngine: TableEngine) :
    FieldBase<StringDisplayView, CheckGroupEditView>(component, tableEngine) {

    override fun createDisplayView() =
        StringDisplayView(engine.context2)

    override fun createEditView() = CheckGroupEditView(engine.context2)

    override val value: String?
        get() = view?.getInputValue()

    override fun validate(): Boolean {
        // The field is required only when the operate list has a COLUMN:MUST entry whose value is
        // true; a missing list, entry or value means optional.
        val isRequired = component.columnInfo
            ?.columnOperateList
            ?.firstOrNull { it.code == "COLUMN:MUST" }?.value ?: false
        val value = view?.getInputValue()
        // A required field with null or empty input shows a toast naming the title and fails
        // before base validation runs.
        if (isRequired && value.isNullOrEmpty()) {
            ToastUtils2.show("请选择$title")
            return false
        }
        return super.validate()
    }

    override fun getDisplayValue(historyData: HashMap<String, Any?>): String? {
        val item = historyData[component.columnInfo?.fieldCode]
        val labelList = mutableListOf<ColumnDataBean>()
        // Each value adds every option whose value matches it, so unknown values add nothing and
        // duplicate options repeat a label; e.g. "1,3" with only options 1→A and 2→B gives "A".
        item?.toString()?.split(",")?.forEach { value ->
            val findItem = component.columnInfo?.columnDataList?.filter { it.value == value }
            if (findItem != null) {
                labelList.addAll(findItem)
            }
        }
        return labelList.joinToString(",") { it.label.nullToEmpty() }
    }

    override fun parseValue(historyData: HashMap<String, Any?>): String? {
        val item = historyData[component.columnInfo?.fieldCode]
        val labelList = mutableListOf<ColumnDataBean>()
        item?.toString()?.split(",")?.forEach { value ->
            val findItem = component.columnInfo?.columnDataList?.filter { it.value == value }
            if (findItem != null) {
                labelList.addAll(findItem)
            }
        }
        // The label lookup matches getDisplayValue's but is returned only in display mode.
        val choiceContent: String? = if (isDisplayMode) {
            labelList.joinToString(",") { it.label.nullToEmpty() }
        } else {
            item?.toString()
        }
        return choiceContent
    }
}
