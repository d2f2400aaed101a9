/*
 * Builds a vertical list of filter widgets from column descriptions and reads their values back as
 * filter conditions. render clears the container, creates one FilterItem per column whose code is
 * recognised, adds each item's view in column order, and ties event-bus registration to the
 * owner's lifecycle. Table events, restored payloads and loaded data are routed to items by column
 * id, and collectFilterValues pairs each item's values with the operator resolved from its code.
 * Every lookup relies on buildDecorations having filled the map first.
 */
package com.app.pass.filter

import android.content.Context
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.app.pass.R
import com.app.pass.bean.ColumnDataBean
import com.app.pass.bean.FilterColumnValue
import com.app.pass.bean.SearchColumnInfo
import com.app.pass.bean.TableEvent
import app.input.factory.FilterOperator
import app.asset.EventBusUtils
import ext.toText
import filteritem.AbstractChooseFilter
import filteritem.CityFilterItem
import filteritem.CustomerStageFilterItem
import filteritem.DateRangeFilterItem
import filteritem.DepartmentFilterItem
import filteritem.FilterItem
import filteritem.InputFilter2
import filteritem.MultipleChooseFilter
import filteritem.RangeFilter
import filteritem.SingleChooseFilter
import filteritem.StaffChooseFilter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FilterEngine(
    private val searchColumnInfo: List<SearchColumnInfo>,
    private val container: FrameLayout,
    val eventListener: ((SearchColumnInfo) -> Unit)?,
    val dataSource: ((SearchColumnInfo, String) -> Unit)?,
    private val lifecycleOwner: LifecycleOwner,
) {
    /**
     * Resolved on first use: an activity owner is itself the context, a fragment supplies
     * requireContext (which throws if it is not attached), and any other owner falls back to the
     * container's context.
     */
    val context: Context by lazy {
        when (lifecycleOwner) {
            is FragmentActivity -> lifecycleOwner
            is Fragment -> lifecycleOwner.requireContext()
            else -> container.context
        }
    }

    /**
     * A linked map keeps insertion order, so the views and the collected values follow the order
     * of searchColumnInfo; columns with unrecognised codes never get an entry.
     */
    private val fieldDecorationMap = linkedMapOf<SearchColumnInfo, FilterItem>()

    fun render() {
        container.removeAllViews()
        val startTime = System.currentTimeMillis()
        buildDecorations()
        attachDecorationViews()
        println("布局耗时：${System.currentTimeMillis() - startTime}ms")
        // Receive table events only while the owner is alive
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE) {
                // Adding an observer replays lifecycle events up to the owner's current state, so
                // ON_CREATE still arrives when render runs after the owner was created.
                EventBusUtils.register(this@FilterEngine)
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                EventBusUtils.unregister(this@FilterEngine)
            }
        })
    }

    fun buildDecorations() {
        searchColumnInfo.forEach { column ->
            val observer: FilterItem? = when (column.code) {
                "Input_001", "Input_002", "Input_003",
                "Input_004", "Input_007", "Input_008",
                "Input_009", "Input_010" -> InputFilter2(column, this)

                "Input_011", "Input_012", "Input_013" -> RangeFilter(column, this)
                "Select_001", "Select_002", "Select_003", "Select_004" -> MultipleChooseFilter(column, this)
                "Select_005", "Select_006" -> StaffChooseFilter(column, this)
                "Select_007", "Select_008" -> DepartmentFilterItem(column, this)
                "Select_009" -> CityFilterItem(column, this)
                "Select_010" -> {
                    // Select_010 is split on fieldCode: only the cstCurrentProgress column gets
                    // the stage picker, and every other Select_010 column gets a plain single
                    // choice.
                    if (column.fieldCode == "cstCurrentProgress") {
                        CustomerStageFilterItem(column, this)
                    } else {
                        SingleChooseFilter(column, this)
                    }
                }

                "Date_001", "Date_002", "Date_003" -> DateRangeFilterItem(column, this)
                else -> null
            }
            // A null item means the code is unknown, so that column gets no widget and contributes
            // no filter value.
            observer?.let {
                fieldDecorationMap[column] = it
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dispatchEventMessage(message: TableEvent<*>) {
        // Only the first item whose column id matches receives the event; a message for an unknown
        // column is dropped.
        val observer = fieldDecorationMap.values.find { it.column.id == message.columnId }
        observer?.onTableEvent(message)
    }

    fun attachDecorationViews() {
        val contentLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            dividerDrawable = ContextCompat.getDrawable(context, R.drawable.pass_column_table_divider_16)
            // SHOW_DIVIDER_MIDDLE draws the divider only between items, not above the first or
            // below the last.
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        }

        container.addView(contentLayout, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))

        fieldDecorationMap.forEach { entry ->
            contentLayout.addView(entry.value.createView())
        }
    }

    // Maps a column's filter code to the operator sent along with its values
    fun resolveOperator(type: String?): FilterOperator? {
        if (type == null) {
            return null
        }
        // Covers the same codes that buildDecorations turns into widgets; for example, Input_011
        // gives BETWEEN and Select_009 gives EQUAL. Any other code gives null, and
        // collectFilterValues then leaves that column out.
        return when (type) {
            "Input_001", "Input_002" -> FilterOperator.CONTAIN
            "Input_003", "Input_004" -> FilterOperator.EQUAL
            "Input_007" -> FilterOperator.EQUAL
            "Input_008", "Input_009", "Input_010" -> FilterOperator.CONTAIN
            "Input_011", "Input_012", "Input_013" -> FilterOperator.BETWEEN

            "Select_001", "Select_002", "Select_003", "Select_004",
            "Select_005", "Select_006", "Select_007", "Select_008", -> FilterOperator.IN_SET

            "Select_009" -> FilterOperator.EQUAL
            "Select_010" -> FilterOperator.MATCH
            "Date_001", "Date_002", "Date_003" -> FilterOperator.INTERVAL
            else -> null
        }
    }

    fun collectFilterValues(): List<FilterColumnValue> {
        val result = mutableListOf<FilterColumnValue>()
        fieldDecorationMap.forEach { entry ->
            val column = entry.key
            val observer = entry.value
            val type = resolveOperator(observer.column.code)
            val typeValue = type?.value
            // A column is skipped when its code has no operator or its item returns null values;
            // for example, a Date_002 item with values yields one entry of id, fieldSerial, the
            // INTERVAL value and those values.
            if (typeValue != null) {
                val values = observer.getSelectedValues()
                if (values != null) {
                    result += FilterColumnValue(
                        column.id.toText(),
                        column.fieldSerial.toText(),
                        typeValue,
                        values
                    )
                }
            }
        }
        return result
    }

    fun applyFilterValues(payload: List<FilterColumnValue>?) {
        // A null payload does nothing, and entries whose columnId matches no item are ignored.
        payload?.forEach { value ->
            fieldDecorationMap.values.find { it.column.id == value.columnId }?.applyValues(value.values)
        }
    }

    fun setTextValue(columnId: String, text: String?) {
        fieldDecorationMap.values.forEach { observer ->
            if (observer.column.id == columnId && observer is AbstractChooseFilter<*>) {
                observer.restoreFromJson(text)
            }
        }
    }

    fun setListValues(columnId: String, values: List<ColumnDataBean>?) {
        fieldDecorationMap.values.forEach { observer ->
            if (observer.column.id == columnId && observer is AbstractChooseFilter<*>) {
                observer.setDataBeans(values)
            }
        }
    }

    fun refresh() {
        fieldDecorationMap.entries.forEach {
            // Each item clears itself in column order; the views stay in place.
            it.value.reset()
        }
    }
}
