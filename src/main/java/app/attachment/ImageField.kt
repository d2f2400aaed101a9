/*
 * Backs an image field whose selected images are stored as one comma-joined string. The value
 * property joins the edit view's selection with commas, and parseValue splits a stored string back
 * into one EnclosureBean per path. validate applies the COLUMN:MUST required rule to the
 * selection, and getDisplayValue gives a label only when parsing yields at least one image.
 */
package app.attachment

import app.asset.ToastUtils2
import app.pass.field.FieldBase
import ext.dp
import com.app.pass.TableEngine
import com.app.pass.bean.Component
import com.app.pass.bean.EnclosureBean
import com.app.pass.view.display.ImageDisplayView
import com.app.pass.view.edit.ImageEditView

class ImageField(component: Component, tableEngine: TableEngine) : FieldBase<ImageDisplayView, ImageEditView>(component, tableEngine) {
    override fun createEditView(): ImageEditView {
        return ImageEditView(engine.context2)
    }

    override fun createDisplayView(): ImageDisplayView {
        return ImageDisplayView(engine.context2).also { applyDisplayPadding(it) }
    }

    fun applyDisplayPadding(view: ImageDisplayView) {
        view.setPadding(dp(16), 0, dp(16), 0)
    }

    override fun parseValue(historyData: HashMap<String, Any?>): List<EnclosureBean> {
        val enclosureList = mutableListOf<EnclosureBean>()
        // A missing key or a null stored value skips the block and returns an empty list.
        val historyString = historyData[component.columnInfo?.fieldCode]
        historyString?.let {
            // Empty pieces are skipped, so an empty stored string gives an empty list.
            val imagePaths = it.toString().split(",").filter { p -> p.isNotEmpty() }
            imagePaths.forEach { path ->
                val enclosureBean = EnclosureBean()
                enclosureBean.path = path
                enclosureList.add(enclosureBean)
            }
        }
        return enclosureList
    }

    override fun getDisplayValue(historyData: HashMap<String, Any?>): String? {
        return parseValue(historyData).takeIf { it.isNotEmpty() }?.let { "图片" }
    }

    override val value: Any?
        get() {
            // Each selected item is written through toString, so parseValue recovers only that
            // text as a path; a null edit view gives null.
            return editView?.getSelectedImages()?.joinToString(",") { it.toString() }
        }

    override fun validate(): Boolean {
        val operates = component.columnInfo?.columnOperateList
        val isRequired = operates?.find { it.code == "COLUMN:MUST" }?.value as? Boolean ?: false
        val editView = editView
        if (isRequired && editView?.getSelectedImages().isNullOrEmpty()) {
            ToastUtils2.instance.show("请选择$title")
            return false
        }
        return true
    }
}
