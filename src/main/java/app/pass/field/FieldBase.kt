package app.pass.field

import android.view.View
import app.ui.view.PassViewContract
import com.app.pass.TableEngine
import com.app.pass.bean.Component
import com.app.pass.bean.TableEvent

/**
 * One form field of a table: builds its display view (detail page) or its edit view (add and edit
 * pages), fills it from a saved record, validates it and gives the value to submit.
 */
abstract class FieldBase<D, E : PassViewContract>(val component: Component, val tableEngine: TableEngine) {

    val engine: TableEngine get() = tableEngine

    var displayView: D? = null
        private set
    var editView: E? = null
        private set
    val view: E? get() = editView

    val title: String get() = component.columnInfo?.name.orEmpty()

    /** createType 1 (add) and 3 (edit) edit the record; any other mode only shows it. */
    val isDisplayMode: Boolean get() = tableEngine.mode != 1 && tableEngine.mode != 3

    /** The value submitted for this field. */
    abstract val value: Any?

    abstract fun createDisplayView(): D
    abstract fun createEditView(): E

    /** Titles the edit view (title, required star, tip); createView calls it before bindEditView. */
    fun bindView(view: PassViewContract) {
        val required = component.columnInfo?.columnOperateList?.firstOrNull { it.code == "COLUMN:MUST" }?.value == true
        view.bindComponent(title, required, component.columnInfo?.desc.orEmpty(), component)
    }

    /** Fields add their listeners to the edit view. */
    open fun bindEditView(view: E) {}

    open fun validate(): Boolean = true

    /** What the view shows for a saved record: the raw stored value unless a field maps it. */
    open fun parseValue(historyData: HashMap<String, Any?>): Any? = historyData[component.columnInfo?.fieldCode]

    /** The text of the saved value, e.g. for a child-table cell. */
    open fun getDisplayValue(historyData: HashMap<String, Any?>): String? = parseValue(historyData)?.toString()

    /** A result for this column (a picker screen's answer) routed here by the engine. */
    open fun onTableEvent(message: TableEvent<*>) {}

    /** Builds the view for the engine's mode. */
    fun createView(): View {
        if (isDisplayMode) {
            val display = createDisplayView()
            displayView = display
            (display as? PassViewContract)?.bindComponent(title, false, "", component)
            return display as View
        }
        val edit = createEditView()
        editView = edit
        bindView(edit)
        bindEditView(edit)
        return edit.getView()
    }

    /** Shows the saved record's value in the view built by createView. */
    open fun restoreHistory(historyData: HashMap<String, Any?>) {
        val shown = parseValue(historyData)
        if (isDisplayMode) (displayView as? PassViewContract)?.setData(shown) else editView?.setData(shown)
    }
}
