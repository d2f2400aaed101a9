/*
 * Shows one table at a time from a TableContainer, with a horizontal indicator strip for switching
 * between its child tables. setContainer turns each child into a numbered IntChooseItem, wires
 * item clicks to selectTable and selects the first child. selectTable marks the chosen indicator
 * and builds a new TableEngine holding only that child, which lays it out in containerLayout. The
 * owner passed to setContainer is stored before any selection, because no engine is built without
 * it.
 */
package com.app.pass.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.common.bean.IntChooseItem
import com.app.pass.TableEngine
import com.app.pass.adapter.TableIndicatorAdapter
import com.app.pass.bean.TableContainer
import com.app.pass.databinding.PassDecorationTableEditBinding
import util.StringUtils

class TableEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val adapter: TableIndicatorAdapter by lazy {
        TableIndicatorAdapter()
    }
    /**
     * Replaced on every successful selection; restoreHistory acts only on the current engine, so
     * it does nothing before setContainer.
     */
    var engine: TableEngine? = null
    private var binding: PassDecorationTableEditBinding? = null
    var lifecycleOwner: LifecycleOwner? = null

    init {
        binding = PassDecorationTableEditBinding.inflate(LayoutInflater.from(context), this, true)
        setBackgroundColor(Color.WHITE)
    }

    fun setContainer(container: TableContainer, mode : Int, owner: LifecycleOwner) {
        lifecycleOwner = owner
        val chooseList = mutableListOf<IntChooseItem>()
        val children = container.getChildren()
        if (children != null) {
            var index = 0
            // The index follows list order, so item n maps to child n. For example, titles A, null
            // and C give (0, A), (1, -) and (2, C).
            for (item in children) {
                chooseList.add(IntChooseItem(index, StringUtils.orDefault(item.getTitle(), "-")))
                index ++
            }
        }
        binding?.indicatorRecyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.indicatorRecyclerView?.adapter = adapter
        adapter.submitList(chooseList)
        adapter.setOnItemClickListener { _, _, position ->
            selectTable(position, children, mode)
        }
        // With an empty or null child list this call does nothing, leaving the strip empty and no
        // engine.
        selectTable(0, children, mode)
    }

    fun restoreHistory(historyData: HashMap<String, Any?>) {
        engine?.restoreHistory(historyData)
    }

    fun selectTable(position: Int, tableDataList: ArrayList<TableContainer>?, mode : Int) {
        // A null list counts as size 0, so any position out of range is ignored, for example 5
        // when there are three tables.
        if ((tableDataList?.size ?: 0) > position) {
            // 更新选中的 indicator item
            for (item in adapter.items) {
                (item as IntChooseItem).selected = false
            }
            adapter.getItem(position)?.selected = true
            adapter.notifyDataSetChanged()

            val list = mutableListOf<TableContainer>()
            tableDataList?.get(position)?.let { list.add(it) }
            // If no owner is set, no new engine is made, and layoutTables runs on the previous
            // engine, if there is one.
            lifecycleOwner?.let {
                engine = TableEngine(list, binding?.containerLayout!!, it,
                    false, mode)
            }
            engine?.layoutTables()
        }
    }

}
