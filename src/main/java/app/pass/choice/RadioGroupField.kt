/*
 * Shows and edits a column as a radio group. The stored entry is an option value, which is turned
 * into its label for display, while editing reads the chosen value straight from the edit view.
 */
package app.pass.choice

import app.asset.ToastUtils2
import com.app.pass.TableEngine
import com.app.pass.bean.Component
import app.pass.field.FieldBase

class RadioGroupField(component: Component, tableEngine: TableEngine) :
    FieldBase<com.app.pass.view.display.StringDisplayView, com.app.pass.view.edit.RadioGroupEditView>(component, tableEngine) {

    override fun getDisplayValue(historyData: HashMap<String, Any?>): String? {
        // The stored entry is compared by toString against option values, so a stored number 1
        // matches option "1". No entry or no match gives null.
        val value2 = historyData.get(component.columnInfo?.fieldCode)
        if (value2 == null) {
            return null
        }
        return component.columnInfo?.columnDataList?.find { it.value == value2.toString() }?.label
    }

    override fun createDisplayView(): com.app.pass.view.display.StringDisplayView {
        return com.app.pass.view.display.StringDisplayView(tableEngine.context2)
    }

    override fun createEditView(): com.app.pass.view.edit.RadioGroupEditView {
        return com.app.pass.view.edit.RadioGroupEditView(tableEngine.context2)
    }

    override val value: String? get() {
        val radioGroupEditView = editView
        return radioGroupEditView?.getInputValue()
    }

    override fun parseValue(historyData: HashMap<String, Any?>): String? {
        // 存的是value，显示的时候显示label
        val value2 = historyData.get(component.columnInfo?.fieldCode)
        if (value2 == null) {
            return null
        }
        val value = component.columnInfo?.columnDataList?.find { it.value == value2.toString() }?.label
        // Display mode gets the label, and edit mode gets the stored value as a string.
        return if (isDisplayMode) value else value2.toString()
    }

    override fun validate(): Boolean {
        val isMust = component.columnInfo?.columnOperateList?.find { it.code == "COLUMN:MUST" }?.value == true
        // A required column fails when the edit view reports a null or empty value, or when there
        // is no edit view.
        val value3 = editView?.getInputValue()
        if (isMust) {
            if (value3.isNullOrEmpty()) {
                ToastUtils2.show("请选择${title}")
                return false
            }
        }
        return super.validate()
    }
}
