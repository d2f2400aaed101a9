package app.text

import app.asset.ToastUtils2
import app.field.FieldBase
import com.app.pass.TableEngine
import com.app.pass.bean.Component
import com.app.pass.view.display.LandlineDisplayView
import com.app.pass.view.edit.LandlineEditView

class LandlineField(component: Component, tableEngine: TableEngine) : FieldBase(component, tableEngine) {
    override fun createEditView(): LandlineEditView {
        return LandlineEditView(engine.context2)
    }

    override fun createDisplayView(): LandlineDisplayView {
        return LandlineDisplayView(engine.context2)
    }

    override fun validate(): Boolean {
        val operates = column.columnInfo?.columnOperateList
        val isRequired = operates?.find { it.code == "COLUMN:MUST" }?.value as? Boolean ?: false
        val value = (boundView as? LandlineEditView)?.inputValue

        // Only a null pair counts as missing; a pair of empty strings reaches the length checks.
        if (isRequired && value == null) {
            ToastUtils2.instance.show("请填写$componentName")
            return false
        }

        if (value != null) {
            val countryCode = value.first as String
            val number = value.second as String
            // Example: area code "01" fails; "010" with "1234567" passes.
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

    override fun parseHistoryValue(historyData: HashMap<String, Any>): Pair<String, String>? {
        // Stored as "code-number"; any other dash count, such as "010-123-4567", yields null.
        return historyData[column.columnInfo?.fieldCode]?.toString()
            ?.split("-")?.takeIf { it.size == 2 }?.let { it[0] to it[1] }
    }

    override fun summarize(historyData: HashMap<String, Any>): String? {
        return parseHistoryValue(historyData)?.let { (code, number) -> "$code-$number" }
    }

    override fun getValue(): Any? {
        val value = (boundView as? LandlineEditView)?.inputValue
        // Written in the same "code-number" form that parseHistoryValue reads.
        return value?.let { "${it.first}-${it.second}" }
    }

}
