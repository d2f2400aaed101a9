/*
 * Backs a landline field whose value is an area code and number pair, stored as one "code-number"
 * string. parseValue splits a stored string into that pair, getDisplayValue rejoins it, and
 * validate enforces the required rule plus minimum lengths of 3 for the area code and 7 for the
 * number.
 */
package app.text

import app.asset.ToastUtils2
import app.pass.field.FieldBase
import com.app.pass.TableEngine
import com.app.pass.bean.Component
import com.app.pass.view.display.LandlineDisplayView
import com.app.pass.view.edit.LandlineEditView

class LandlineField(component: Component, tableEngine: TableEngine) : FieldBase<LandlineDisplayView, LandlineEditView>(component, tableEngine) {
    override fun createEditView(): LandlineEditView {
        return LandlineEditView(engine.context2)
    }

    override fun createDisplayView(): LandlineDisplayView {
        return LandlineDisplayView(engine.context2)
    }

    override fun validate(): Boolean {
        val operates = component.columnInfo?.columnOperateList
        val isRequired = operates?.find { it.code == "COLUMN:MUST" }?.value as? Boolean ?: false
        val value = editView?.getInputValue()

        // Only a null pair counts as missing; a pair of empty strings goes on to the length checks
        // and fails there.
        if (isRequired && value == null) {
            ToastUtils2.instance.show("请填写$title")
            return false
        }

        if (value != null) {
            // Both parts are cast to String, so the edit view has to supply strings or this line
            // throws.
            val countryCode = value.first as String
            val number = value.second as String
            if (countryCode.length < 3) {
                ToastUtils2.instance.show("区号最少为3位")
                return false
            }
            if (number.length < 7) {
                ToastUtils2.instance.show("号码最少为7位")
                return false
            }
        }
        return true
    }

    override fun parseValue(historyData: HashMap<String, Any?>): Pair<String, String>? {
        // "010-1234567" gives ("010", "1234567"); a string with no dash, or with two dashes such
        // as "010-123-4567", gives null.
        return historyData[component.columnInfo?.fieldCode]?.toString()
            ?.split("-")?.takeIf { it.size == 2 }?.let { it[0] to it[1] }
    }

    override fun getDisplayValue(historyData: HashMap<String, Any?>): String? {
        return parseValue(historyData)?.let { (code, number) -> "$code-$number" }
    }

    override val value: Any?
        get() {
            val value = editView?.getInputValue()
            // Written in the same "code-number" form that parseValue reads.
            return value?.let { "${it.first}-${it.second}" }
        }

}
