/*
 * Backs an attachment field: it builds its edit and display views, checks the required rule
 * against the edit view's input, and reads stored values back as a list of EnclosureBean parsed
 * from JSON. Display text is derived from that parsed list, so getDisplayValue depends on
 * parseValue accepting the stored string.
 */
package app.attachment

import app.asset.ToastUtils2
import app.pass.field.FieldBase
import ext.dp
import com.app.pass.TableEngine
import com.app.pass.bean.Component
import com.app.pass.bean.EnclosureBean
import com.app.pass.view.display.ImageDisplayView
import com.app.pass.view.edit.EnclosureEditView
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class EnclosureField(component: Component, tableEngine: TableEngine) : FieldBase<ImageDisplayView, EnclosureEditView>(component, tableEngine) {
    override fun createEditView(): EnclosureEditView {
        return EnclosureEditView(engine.context2)
    }

    override fun createDisplayView(): ImageDisplayView {
        return ImageDisplayView(engine.context2).also { applyDisplayPadding(it) }
    }

    override fun validate(): Boolean {
        val operates = component.columnInfo?.columnOperateList
        // The required flag is the Boolean value of the COLUMN:MUST operation; a missing operation
        // or a non-Boolean value counts as not required.
        val isRequired = operates?.find { it.code == "COLUMN:MUST" }?.value as? Boolean ?: false
        val editView = editView
        // If no edit view exists yet, inputValue reads as null, so a required field fails here.
        if (isRequired && editView?.inputValue.isNullOrEmpty()) {
            ToastUtils2.instance.show("请选择$title")
            return false
        }
        return true
    }

    override val value: Any?
        get() = editView?.inputValue

    fun applyDisplayPadding(view: ImageDisplayView) {
        view.setPadding(dp(16), 0, dp(16), 0)
    }

    override fun parseValue(historyData: HashMap<String, Any?>): List<EnclosureBean> {
        val historyString = historyData[component.columnInfo?.fieldCode]?.toString() ?: ""
        var enclosureList = ArrayList<EnclosureBean>()
        try {
            enclosureList = GsonUtils.fromJson(
                historyString,
                TypeToken.getParameterized(ArrayList::class.java, EnclosureBean::class.java).type
            )
        } catch (e: Exception) {
            // unparseable history data yields an empty list
        }
        return enclosureList
    }

    override fun getDisplayValue(historyData: HashMap<String, Any?>): String? {
        // Returns a fixed label only when at least one attachment was parsed; an empty list gives
        // null.
        return parseValue(historyData).takeIf { it.isNotEmpty() }?.let { "附件" }
    }
}
