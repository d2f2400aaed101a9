package app.attachment

import app.asset.ToastUtils2
import app.field.FieldBase
import app.ui.view.PassViewContract
import app.util.dp
import com.app.pass.TableEngine
import com.app.pass.bean.Component
import com.app.pass.bean.EnclosureBean
import com.app.pass.view.display.ImageDisplayView
import com.app.pass.view.edit.ImageEditView

/**
 * Image field: history is stored as comma-joined paths, the same shape getValue writes.
 */
class ImageField(component: Component, tableEngine: TableEngine) : FieldBase(component, tableEngine) {
    override fun createEditView(): ImageEditView {
        return ImageEditView(engine.context2)
    }

    override fun createDisplayView(): ImageDisplayView {
        return ImageDisplayView(engine.context2)
    }

    override fun bindDisplayView(view: PassViewContract) {
        val displayView = view as ImageDisplayView
        applyDisplayPadding(displayView)
    }

    fun applyDisplayPadding(view: ImageDisplayView) {
        view.setPadding(dp(16), 0, dp(16), 0)
    }

    /**
     * Each comma-separated piece becomes one EnclosureBean with only its path set.
     */
    override fun parseHistoryValue(historyData: HashMap<String, Any>): List<EnclosureBean> {
        val enclosureList = mutableListOf<EnclosureBean>()
        val historyString = historyData[column.columnInfo?.fieldCode]
        historyString?.let {
            // An empty stored string still splits into one empty path, so the list is never empty
            // once the key is present.
            val imagePaths = it.toString().split(",")
            imagePaths.forEach { path ->
                val enclosureBean = EnclosureBean()
                enclosureBean.path = path
                enclosureList.add(enclosureBean)
            }
        }
        return enclosureList
    }

    override fun summarize(historyData: HashMap<String, Any>): String? {
        return parseHistoryValue(historyData).takeIf { it.isNotEmpty() }?.let { "图片" }
    }

    override fun getValue(): Any? {
        val editView = (boundView as? ImageEditView)
        // Example: two images a and b give "a,b"; no bound view gives null.
        return editView?.selectedImages?.joinToString(",") { it.toString() }
    }

    override fun validate(): Boolean {
        val operates = column.columnInfo?.columnOperateList
        // Required only when COLUMN:MUST holds a Boolean true.
        val isRequired = operates?.find { it.code == "COLUMN:MUST" }?.value as? Boolean ?: false
        val editView = (boundView as? ImageEditView)
        // A null image list counts as empty.
        if (isRequired && editView?.selectedImages.isNullOrEmpty()) {
            ToastUtils2.instance.show("请选择$componentName")
            return false
        }
        return true
    }
}
