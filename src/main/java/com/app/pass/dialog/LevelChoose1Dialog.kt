/*
 * Bottom sheet that lets the user drill down through a flat list of ColumnDataBean entries, linked
 * by parent values, one level at a time and pick one entry. A row of tabs in titlePanel records
 * the path taken. Adding or clicking a tab goes through refreshTitlePanel, which recolours the
 * tabs and refilters the single list to the children of the last tab's value, or to level-1
 * entries for the root tab. Row clicks keep a single selection, the lower button on a row descends
 * one level, and the OK button passes the selected entry to the onSelected callback.
 */
package com.app.pass.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.base.ui.BaseDialog
import com.app.pass.R
import com.app.pass.adapter.LevelChooseAdapter
import com.app.pass.bean.ColumnDataBean
import com.app.pass.databinding.PassDialogChooseLevelBinding
import com.chad.library.adapter4.BaseQuickAdapter
import ext.asText
import ext.dp
import ext.intOrDefault
import ext.singleClick
import ext.textOrDefault
import ext.textOrEmpty
import app.asset.ToastUtils2

class LevelChoose1Dialog : BaseDialog<PassDialogChooseLevelBinding>() {

    companion object {
        /**
         * 创建层级选择的弹窗
         */
        fun newInstance(
            title: String,
            levelDataList: ArrayList<ColumnDataBean>?,
            selectedItemId: String?
        ): LevelChoose1Dialog {
            val dialog = LevelChoose1Dialog()
            val bundle = Bundle()
            // The title is always stored, but the list and the selected id are put in the
            // arguments only when non-null, so the lazy readers below fall back to null or empty
            // text.
            if (levelDataList != null) {
                bundle.putSerializable("levelDataList", levelDataList)
            }
            bundle.putString("title", title)
            if (selectedItemId != null) {
                bundle.putString("selectedItemId", selectedItemId)
            }
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Read once from the arguments; it is null when the key is absent or the stored value is not
     * an ArrayList, and every filter below then yields null.
     */
    private val levelDataList: ArrayList<ColumnDataBean>? by lazy {
        arguments?.getSerializable("levelDataList") as? ArrayList<ColumnDataBean>
    }

    private val title: String by lazy {
        arguments?.getString("title").textOrEmpty()
    }

    private val selectedItemId: String by lazy {
        arguments?.getString("selectedItemId").textOrEmpty()
    }

    private val adapter: LevelChooseAdapter by lazy {
        LevelChooseAdapter()
    }

    override val gravity: Int
        get() = Gravity.BOTTOM

    override fun onViewReady(viewBinding: PassDialogChooseLevelBinding): Unit = with(viewBinding) {
        titleText.text = title
        // Adds the root tab before the adapter is attached; its null value makes filterLevels
        // submit the level-1 entries to the lazily created adapter.
        addLevelTab(null)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(::onItemClick)
        adapter.addOnItemChildClickListener(R.id.lowerText, ::onLowerItemClick)
    }

    override fun onViewBound(viewBinding: PassDialogChooseLevelBinding): Unit = with(viewBinding) {
        cancelText.singleClick {
            dismissSafely()
        }
        okText.singleClick {
            // Only the current list is searched, and filterLevels clears every flag when the level
            // changes, so a selection is lost once the user moves to another tab.
            val selectedData = adapter.items
                .firstOrNull { it.selected }
            if (selectedData == null) {
                ToastUtils2.show("请选择" + title)
            } else {
                onSelected?.invoke(selectedData)
                dismissSafely()
            }
        }
    }

    /**
     * Keeps at most one selected row by clearing every flag before setting the clicked one; the
     * full refresh redraws the previously selected row as well.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = this.adapter.getItem(position)
        // 更新选中状态
        this.adapter.items.forEach {
            it.selected = false
        }
        item?.selected = true
        this.adapter.notifyDataSetChanged()
    }

    private fun onLowerItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val dataBean = this.adapter.getItem(position)
        // Rows without children do nothing, so a tab is only added when there is a deeper level to
        // show.
        if (dataBean == null || dataBean.childCount == 0) return
        addLevelTab(dataBean)
    }

    /**
     * 添加层级的tab
     */
    private fun addLevelTab(dataBean: ColumnDataBean?) {
        val itemView = TextView(requireContext()).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                it.rightMargin = 8.dp
                it.leftMargin = 8.dp
            }
            // The tag holds the entry's value so a later click on this tab can refilter to that
            // level; the root tab has a null tag and the fallback label.
            tag = dataBean?.value
            text = dataBean?.label.textOrDefault("全部")
            singleClick {
                val itemValue = tag.asText()
                // Tabs to the right of the clicked one are dropped: for tabs 全部, A, B, clicking A
                // gives index 1, so nextIndex is 2 and one view (B) is removed, leaving A last.
                var nextIndex = indexOfTitleView(this@apply) + 1
                if (nextIndex > -1 && nextIndex < requireBinding().titlePanel.childCount) {
                    requireBinding().titlePanel.removeViews(
                        nextIndex, requireBinding().titlePanel.childCount - nextIndex
                    )
                }

                refreshTitlePanel(itemValue)
            }
        }
        requireBinding().titlePanel.addView(itemView)
        // Posted so the scroll runs after the new tab is laid out and the scroll range includes
        // its width.
        itemView.post {
            scrollPanelToEnd()
        }
        refreshTitlePanel(dataBean?.value)
    }

    /**
     * 层级tab在titlePanel中的位置, 不存在时返回-1
     */
    private fun indexOfTitleView(view: View): Int {
        val childCount = requireBinding().titlePanel.childCount
        for (i in 0 until childCount) {
            if (requireBinding().titlePanel.getChildAt(i) == view) {
                return i
            }
        }
        return -1
    }

    /**
     * 刷新层级的tab
     */
    private fun refreshTitlePanel(value: String?) {
        var index = 0
        // Only the last tab, the current level, gets the highlight colour; all earlier tabs are
        // grey.
        requireBinding().titlePanel.children.forEach { view ->
            val currentIndex = index++
            val color = if (currentIndex == requireBinding().titlePanel.childCount - 1) {
                Color.parseColor("#3490FF")
            } else {
                Color.parseColor("#A0A4AF")
            }
            (view as? TextView)?.setTextColor(color)
        }
        filterLevels(value)
    }


    private fun scrollPanelToEnd() {
        val scrollView = requireBinding().titlePanel.parent as? HorizontalScrollView
        scrollView?.fullScroll(View.FOCUS_RIGHT)
    }


    private fun filterLevels(value: String?) {
        // A null or empty value stands for the root tab and shows entries whose level reads as 1,
        // with 1 also used as the default.
        val levels: List<ColumnDataBean>? = if (value.isNullOrEmpty()) {
            levelDataList?.filter { it.level.intOrDefault(1) == 1 }
        } else {
            levelDataList?.filter { it.parent == value }
        }
        levels?.forEach { item ->
            item.childCount = levelDataList?.filter { it.parent == item.value }?.size ?: 0
            item.selected = false
        }
        adapter.submitList(levels)
    }

    private var onSelected: ((value: ColumnDataBean) -> Unit)? = null
    /**
     * Returns the dialog so the call can be chained after newInstance.
     */
    fun setOnSelected(onSelected: (value: ColumnDataBean) -> Unit): LevelChoose1Dialog {
        this.onSelected = onSelected
        return this
    }

    override fun getFixedHeight(): Int {
        // Fixes the sheet at 70% of the screen height, for example 1400 px on a 2000 px display.
        return (resources.displayMetrics.heightPixels * 0.7).toInt()
    }
}
