/*
 * Bottom sheet that shows a flat list of ColumnDataBean entries as side-by-side columns, one per
 * level, starting with the level-1 entries. Each column is a RecyclerView of StringChooseItem rows
 * whose click listener is this dialog. Clicking a row selects it within its column, removes the
 * columns after it and, when the entry has children, appends a column listing them. The last
 * clicked row is kept in selectedItem and passed to the onSelected callback when OK is pressed.
 */
package com.app.pass.dialog

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.base.ui.BaseDialog
import com.app.common.bean.StringChooseItem
import com.app.pass.adapter.CustomerStageChooseAdapter
import com.app.pass.bean.ColumnDataBean
import com.app.pass.databinding.PassDialogLevelChooseBinding
import com.chad.library.adapter4.BaseQuickAdapter
import ext.intOrDefault
import ext.singleClick
import ext.textOrEmpty
import app.asset.ToastUtils2

class LevelChooseDialog : BaseDialog<PassDialogLevelChooseBinding>(),
    BaseQuickAdapter.OnItemClickListener<StringChooseItem> {

    companion object

    /**
     * Last clicked row in any column; it stays null until a row is clicked, which the OK button
     * checks.
     */
    private var selectedItem: StringChooseItem? = null

    private val levelDataList: ArrayList<ColumnDataBean>? by lazy {
        arguments?.getSerializable("levelDataList") as? ArrayList<ColumnDataBean>
    }

    private val title: String by lazy {
        arguments?.getString("title").textOrEmpty()
    }

    private val selectedItemId: String by lazy {
        arguments?.getString("selectedItemId").textOrEmpty()
    }

    override val gravity: Int
        get() = Gravity.BOTTOM

    override fun onViewReady(viewBinding: PassDialogLevelChooseBinding): Unit = with(viewBinding) {
        titleText.text = title
        // 添加一级层级
        addLevelList(levelDataList?.filter { it.level.intOrDefault(1) == 1 }, true)
    }

    override fun onViewBound(viewBinding: PassDialogLevelChooseBinding): Unit = with(viewBinding) {
        cancelText.singleClick {
            dismissSafely()
        }
        okText.singleClick {
            if (selectedItem == null) {
                ToastUtils2.show("请选择" + title)
            } else {
                onSelected?.invoke(selectedItem!!)
                dismissSafely()
            }
        }
    }

    /**
     * Each call appends one column; zero width with weight 1 makes all columns share the layout's
     * width equally. The flag goes to the adapter's constructor as given, true only for the first
     * column.
     */
    fun addLevelList(levelDataList: List<ColumnDataBean>?, length: Boolean) {
        val adapter = CustomerStageChooseAdapter(length)
        val recyclerView = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(requireContext())
            layoutParams =
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    weight = 1f
                }
            this.adapter = adapter
        }

        val customerLevelList = mutableListOf<StringChooseItem>()
        levelDataList?.forEach {
            // Rows carry the entry value as id, which onClick matches against levelDataList, and
            // an empty label when none is set.
            customerLevelList.add(StringChooseItem(it.value, it.label.textOrEmpty()))
        }

        adapter.setOnItemClickListener(this)
        adapter.submitList(customerLevelList)

        requireBinding().contentLayout.addView(recyclerView)
    }

    override fun onClick(adapter: BaseQuickAdapter<StringChooseItem, *>, view: View, position: Int) {
        // 更新选中状态
        adapter.items.forEach {
            it.selected = false
        }
        // Selection is cleared only in the clicked column, because the adapter argument is that
        // column's own adapter; rows in other columns keep their flags.
        val item = adapter.items[position]
        item.selected = true
        selectedItem = item

        val currentLevel = levelDataList?.find { it.value == item.id }
        if (currentLevel != null) {
            val contentLayout = requireBinding().contentLayout
            // 移除下级的view
            val childCount = contentLayout.childCount
            val level = currentLevel.level.intOrDefault(1)
            // Relies on an entry's level equalling its column position plus one: clicking a
            // level-2 entry while four columns are shown removes two views from index 2, leaving
            // the first two columns.
            contentLayout.removeViews(level, childCount - level)

            // 获取下级数据
            val levels = levelDataList?.filter { it.parent == item.id }
            // Only entries with children get a new column, so choosing a leaf leaves the clicked
            // column as the last one.
            if (!levels.isNullOrEmpty()) {
                (adapter as? CustomerStageChooseAdapter)?.updateIndicatorSide(null)
                addLevelList(levels, false)
            }
        }
        adapter.notifyDataSetChanged()
    }

    private var onSelected: ((value: StringChooseItem) -> Unit)? = null
    /**
     * Returns this for chaining; the callback receives the chosen StringChooseItem, not the
     * ColumnDataBean.
     */
    fun setOnSelected(onSelected: (value: StringChooseItem) -> Unit): LevelChooseDialog {
        this.onSelected = onSelected
        return this
    }

    override fun getFixedHeight(): Int {
        // Fixes the sheet at 70% of the screen height, for example 1400 px on a 2000 px display.
        return (resources.displayMetrics.heightPixels * 0.7).toInt()
    }
}
