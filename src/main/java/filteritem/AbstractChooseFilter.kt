/*
 * Renders a titled choice row and keeps the chosen options in `selected`, while subclasses parse
 * option JSON and open the picker. A tap on the text or the chip area calls reloadData. That
 * either asks the engine's eventListener for options, or passes a parsed list through showPicker
 * to the subclass's showDialog. Picker results, applied values and setDataBeans all end in
 * updateSelection, which replaces `selected` and redraws the row.
 */
package filteritem

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.app.common.bean.StringChooseItem
import com.app.common.ui.LinearLayoutDecoration
import com.app.common.view.NoInterceptParentClickRecyclerView
import com.app.pass.R
import com.app.pass.adapter.MultipleChooseDisplayAdapter
import com.app.pass.bean.ColumnDataBean
import com.app.pass.bean.SearchColumnInfo
import com.app.pass.filter.FilterEngine
import com.blankj.utilcode.util.GsonUtils
import util.DensityUtils
import util.StringUtils
import ext.onSingleClick

abstract class AbstractChooseFilter<T>(
    column: SearchColumnInfo, filterEngine: FilterEngine
) : FilterItem(column, filterEngine) {
    /**
     * Options restored by restoreFromJson. While this is null or empty, a column that needs a
     * request asks the engine on each tap instead of opening the picker.
     */
    private var savedItems: ArrayList<T>? = null
    private val inputView: View by lazy {
        LayoutInflater.from(filterEngine.context).inflate(R.layout.pass_filter_choose_multiple_decoration, null)
    }
    private val titleView: TextView by lazy { inputView.findViewById(R.id.title) }
    protected val contentView: TextView by lazy { inputView.findViewById(R.id.content) }
    protected val dataLayout: View by lazy { inputView.findViewById(R.id.dataLayout) }
    private val recyclerView: NoInterceptParentClickRecyclerView by lazy { inputView.findViewById(R.id.recyclerView) }
    private val adapter: MultipleChooseDisplayAdapter by lazy { MultipleChooseDisplayAdapter() }
    val selected = mutableListOf<StringChooseItem>()

    override fun createView(): View {
        recyclerView.adapter = adapter
        val decoration = LinearLayoutDecoration(
            spacing = DensityUtils.dp2px(8),
            includeEdgeHorizontal = true
        )
        recyclerView.addItemDecoration(decoration)
        titleView.text = column.name
        contentView.hint = "请选择${column.name}"
        dataLayout.onSingleClick { reloadData() }
        contentView.onSingleClick { reloadData() }
        return inputView
    }

    override fun getSelectedValues(): ArrayList<String>? {
        // Returns null rather than an empty list when nothing is chosen. Otherwise it returns the
        // ids in selection order, e.g. items with ids 3 and 7 give ["3", "7"].
        return if (selected.isEmpty()) null else ArrayList(selected.map { it.id })
    }

    override fun applyValues(values: List<String>?) {
        if (values.isNullOrEmpty()) {
            reset()
        } else if (column.needRequest()) {
            reset()
            filterEngine.dataSource?.invoke(column, values.joinToString(",") { it })
        } else {
            val dataBeanList = mutableListOf<ColumnDataBean>()
            // Each value is matched by exact text against column.dataList. Unknown values are
            // dropped and repeats are kept, so ["a,b", "c"] yields beans a, b and c when all three
            // exist.
            values.forEach { value ->
                // A single entry may hold several comma-separated values
                if (value.contains(",")) {
                    value.split(",").forEach { tmp ->
                        val bean = column.dataList?.firstOrNull { it.value == tmp }
                        bean?.let { dataBeanList.add(it) }
                    }
                } else {
                    val bean = column.dataList?.firstOrNull { it.value == value }
                    bean?.let { dataBeanList.add(it) }
                }
            }
            setDataBeans(dataBeanList)
        }
    }

    override fun reset() {
        selected.clear()
        updateSelection()
    }

    protected abstract fun parseSaved(json: String?): ArrayList<T>?
    protected abstract fun showDialog(fragmentManager: FragmentManager, list: ArrayList<T>?)
    protected open fun isMultiSelect() = true

    private fun reloadData() {
        if (column.needRequest()) {
            // Without restored items, ask the engine to load the options
            if (savedItems.isNullOrEmpty()) {
                filterEngine.eventListener?.invoke(column)
            } else {
                showPicker(savedItems!!)
            }
        } else {
            // Local options are turned back into JSON so that the subclass's parseSaved can build
            // its own item type from them.
            val tmp = GsonUtils.toJson(column.dataList)
            showPicker(parseSaved(tmp))
        }
    }

    fun restoreFromJson(itemsJson: String?) {
        savedItems = parseSaved(itemsJson)
        showPicker(savedItems)
    }

    fun setDataBeans(dataBeans: List<ColumnDataBean>?) {
        val dialogItems = mutableListOf<StringChooseItem>()
        dataBeans?.forEach { item ->
            dialogItems.add(StringChooseItem(item.value, StringUtils.nullToEmpty(item.label)))
        }
        updateSelection(dialogItems)
    }

    private fun showPicker(items: ArrayList<T>?) {
        // Dialogs need a support FragmentManager. When the context is not an AppCompatActivity,
        // the tap does nothing.
        val activity = filterEngine.context as? AppCompatActivity
        val fragmentManager = activity?.supportFragmentManager
        if (fragmentManager != null) {
            showDialog(fragmentManager, items)
        }
    }

    /**
     * With no argument this clears the selection. In single-select mode only the first item's
     * content is shown, and the chip area stays hidden.
     */
    open fun updateSelection(items: List<StringChooseItem>? = null) {
        selected.clear()
        if (items != null) {
            selected.addAll(items)
        }
        if (isMultiSelect()) {
            contentView.text = ""
            adapter.submitList(selected)
            dataLayout.visibility = if (selected.isNotEmpty()) View.VISIBLE else View.GONE
        } else {
            dataLayout.visibility = View.GONE
            val first = selected.firstOrNull()
            contentView.text = StringUtils.nullToEmpty(first?.content)
        }
    }
}
