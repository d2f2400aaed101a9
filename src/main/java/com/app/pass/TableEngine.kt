package com.app.pass

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.asset.EventBusUtils
import app.input.factory.ComponentFactory
import app.pass.choice.OptionField
import app.pass.field.FieldBase
import com.app.pass.bean.ChildTableData
import com.app.pass.bean.ChildTableModule
import com.app.pass.bean.ColumnDataBean
import com.app.pass.bean.Component
import com.app.pass.bean.PassSubmitBean
import com.app.pass.bean.SubmitColumn
import com.app.pass.bean.SubmitModule
import com.app.pass.bean.TableColumn
import com.app.pass.bean.TableContainer
import com.app.pass.bean.TableEvent
import com.app.pass.view.ChildTableGroupView
import com.app.pass.view.DisplayTableColumnView
import com.app.pass.view.EditTableColumnView
import com.app.pass.view.TableEditView
import com.blankj.utilcode.util.GsonUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Lays a form's containers out into tableContainer: tabbed containers as TableEditView, modules as
 * titled column groups of field views (edit views on the add and edit pages, mode 1 and 3, display
 * views otherwise), child tables (moduleType 20) as ChildTableGroupView. Fills the fields from a
 * saved record, checks them and builds what is submitted.
 */
class TableEngine(
    val containers: List<TableContainer>,
    val tableContainer: ViewGroup,
    val host: LifecycleOwner,
    val isInterfaceMode: Boolean,
    val mode: Int,
    onOpenColumnSelect: ((Component) -> Unit)? = null,
    onOpenChildTableSelect: ((Component, String) -> Unit)? = null,
) {
    /** Asks for a request-backed column's options; the answer comes back through setFieldValue. */
    val onChange = onOpenColumnSelect

    /** Asks for the labels of saved values; the answer comes back through updateChildTable. */
    val eventHandler = onOpenChildTableSelect

    val context2: Context get() = tableContainer.context

    private val isEditMode get() = mode == 1 || mode == 3
    private val modules = ArrayList<Pair<TableColumn, List<FieldBase<*, *>>>>()
    private val childTables = ArrayList<Pair<TableColumn, ChildTableGroupView>>()
    private val tabViews = ArrayList<TableEditView>()

    /**
     * Rebuilt on every read from modules. Fields inside tabs and child tables are not in it.
     */
    private val fields get() = modules.flatMap { it.second }

    /** The rows, stacked; tableContainer may be a FrameLayout (a tab's content). */
    private lateinit var contentLayout: LinearLayout

    /**
     * An engine made after its host is created still registers, because the lifecycle replays
     * ON_CREATE to a new observer.
     */
    init {
        host.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE) {
                EventBusUtils.register(this@TableEngine)
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                EventBusUtils.unregister(this@TableEngine)
            }
        })
    }

    /**
     * Rebuilds from scratch: the container and every list are cleared, so a second call does not
     * duplicate rows or fields. Restore, fill, check and submit read these lists, so this must run
     * first.
     */
    fun layoutTables() {
        tableContainer.removeAllViews()
        contentLayout = LinearLayout(context2).apply { orientation = LinearLayout.VERTICAL }
        tableContainer.addView(
            contentLayout,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        modules.clear()
        childTables.clear()
        tabViews.clear()
        containers.forEach { container ->
            if (!container.children.isNullOrEmpty()) {
                // A container with children becomes a tab view with its own engine, placed above
                // the container's own modules.
                val tabs = TableEditView(context2)
                tabs.setContainer(container, mode, host)
                tabViews += tabs
                addRow(tabs)
            }
            container.modules?.forEach { module ->
                if (module.moduleType == 20) layoutChildTable(module) else layoutModule(module)
            }
        }
    }

    private fun addRow(view: View) {
        contentLayout.addView(
            view,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        )
    }

    /**
     * A component that gives no FieldBase is dropped: it has no view, no validation and no
     * submitted value.
     */
    private fun createFields(module: TableColumn): List<FieldBase<*, *>> =
        module.componentList.orEmpty().mapNotNull { ComponentFactory.createHandler(it, this) as? FieldBase<*, *> }

    private fun layoutModule(module: TableColumn) {
        val fields = createFields(module)
        modules += Pair(module, fields)
        // The title shows in interface mode; a form passed in (a tab, a child-table record) has
        // its title elsewhere.
        if (isEditMode) {
            val columnView = EditTableColumnView(context2)
            columnView.setTableTitle(module.title)
            columnView.setTitleVisible(isInterfaceMode)
            fields.forEach { columnView.addFieldView(it.createView()) }
            addRow(columnView)
        } else {
            val columnView = DisplayTableColumnView(context2)
            columnView.setTableTitle(module.title)
            columnView.setTitleVisible(isInterfaceMode)
            fields.forEach { columnView.addFieldView(it.createView()) }
            addRow(columnView)
        }
    }

    private fun layoutChildTable(module: TableColumn) {
        val group = ChildTableGroupView(context2)
        // Before the container is laid out its width is 0, so the screen width is used.
        group.rootTableContainerWidth = tableContainer.width.takeIf { it > 0 }
            ?: context2.resources.displayMetrics.widthPixels
        // The child-table pages read mode 2 as view only.
        group.configureMode(if (isEditMode) mode else 2, eventHandler)
        group.setTableTitle(module.title)
        group.setupColumns(module, ArrayList(createFields(module)))
        childTables += Pair(module, group)
        addRow(group)
    }

    /**
     * Returns the first match. A null columnId matches a field whose column info or id is null.
     */
    private fun findField(columnId: String?) = fields.find { it.component.columnInfo?.id == columnId }

    fun restoreHistory(historyData: HashMap<String, *>) {
        // Fields and tabs share this one copy; the caller's map stays as it was.
        val data = HashMap<String, Any?>(historyData)
        fields.forEach { it.restoreHistory(data) }
        tabViews.forEach { it.restoreHistory(data) }
    }

    /** The options loaded for a column (JSON) go to its picker. */
    fun setFieldValue(columnId: String, json: String) {
        (findField(columnId) as? OptionField<*, *, *>)?.setOptionsFromJson(json)
    }

    /** Labels for saved values: shown by the field of that column, and by child-table cells. */
    fun updateChildTable(component: Component, values: List<Any>) {
        val columnId = component.columnInfo?.id ?: return
        // Values other than ColumnDataBean are ignored.
        val beans = values.filterIsInstance<ColumnDataBean>()
        (findField(columnId) as? OptionField<*, *, *>)?.applyValues(beans)
        childTables.forEach { it.second.refreshLiteralCells(columnId, beans) }
    }

    @Suppress("UNCHECKED_CAST")
    fun fillChildTable(data: ChildTableData) {
        // Every child table with that sub-table id is filled, and none if nothing matches. The
        // unchecked cast fails only when a row is read as a HashMap.
        childTables.filter { it.first.id == data.subTableId }
            .forEach { it.second.setRowData(data.dataList as List<HashMap<String, Any?>>) }
    }

    /**
     * Delivered on the main thread because fields update their views; an event whose column
     * matches no field is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dispatchEventMessage(message: TableEvent<*>) {
        findField(message.columnId)?.onTableEvent(message)
    }

    /** Checks every field in order; stops at the first that fails (which tells the user why). */
    fun checkAllFilled(): Boolean =
        fields.all { it.validate() } && tabViews.all { it.engine?.checkAllFilled() != false }

    fun buildSubmitBean(): PassSubmitBean {
        val groups = modules.map { (module, fields) ->
            SubmitModule(module.id.orEmpty(), fields.map { field ->
                val info = field.component.columnInfo
                val value = field.value
                // Strings are sent as they are, other values as JSON, and null stays null.
                SubmitColumn(
                    info?.fieldCode.orEmpty(), info?.id.orEmpty(), info?.fieldSerial.orEmpty(),
                    value as? String ?: value?.let { GsonUtils.toJson(it) }
                )
            })
        }.toMutableList()
        // A defineType that is not an integer is sent as null.
        val subLists = childTables.map { (module, group) ->
            ChildTableModule().apply {
                rows = group.getValues()
                moduleGroup = module.group
                defineType = module.defineType?.toIntOrNull()
            }
        }.toMutableList()
        // Tab contents are appended after this engine's own modules and child tables, in tab
        // order.
        tabViews.forEach { tab ->
            tab.engine?.buildSubmitBean()?.let {
                groups += it.groups.orEmpty()
                subLists += it.subLists.orEmpty()
            }
        }
        return PassSubmitBean().apply {
            this.groups = groups
            this.subLists = subLists
        }
    }
}
