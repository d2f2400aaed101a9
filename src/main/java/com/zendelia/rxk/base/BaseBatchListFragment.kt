/*
 * Adds multi-select to a paged list fragment. It builds a bottom bar with a range-selection
 * button, a notice, and action buttons supplied by subclasses, and it lets single rows be toggled.
 * A selected count and an optional 1-based inclusive start/end range are shared state. The range
 * flags every loaded row whose absolute position falls inside it, and single toggles then adjust
 * individual rows. createBottomView must run before any state change reaches updateBottomBar.
 * buildBatchParams turns the range and the per-row flags into a query plus lists of added and
 * removed ids.
 */
package com.zendelia.rxk.base

import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.common.R
import com.zendelia.rxk.bean.BatchOperateItem
import com.zendelia.rxk.bean.BatchOperateParamsWrapper
import com.zendelia.rxk.bean.BatchSelectionBean
import com.zendelia.rxk.bean.ExtraParams
import com.zendelia.rxk.databinding.BottomBusinessBatchChooseBinding
import com.zendelia.rxk.dialog.BatchSelectionDialog
import com.zendelia.rxk.net.BaseBusinessViewModel
import util.DensityUtils
import ext.click
import ext.setIcon
import app.asset.ToastUtils2

abstract class BaseBatchListFragment<VM : BaseBusinessViewModel, D : Any> :
    BaseBusinessListFragment<VM, D>() {
    /**
     * Set to the range length by the dialog callback, then moved by one per toggle.
     */
    private var selectedCount = 0
    /**
     * Total row count reported by the last load; while it is 0 the selection button does nothing.
     */
    private var totalCount = 0

    //范围选择
    private var selection: BatchSelectionBean? = null


    // 底部操作栏绑定对象（通过 ViewBinding）
    private var bottomBinding: BottomBusinessBatchChooseBinding? = null

    /**
     * Caps both the dialog's range and single toggles, and is shown in the notice text.
     */
    private var maxSelectCount = 10000

    /**
     * Rows per page, used to turn a page index into the absolute index of that page's first row.
     */
    private val pageRows = 20

    // 缓存新增和删除的ID列表，避免重复创建对象
    private val newAddedIds = mutableListOf<String>()
    private val newDeletedIds = mutableListOf<String>()

    /**
     * Every selection step reads or writes rows only through these hooks, which map a subclass's
     * row type onto an id and a mutable selected flag.
     */
    abstract fun getItemId(item: D): String
    abstract fun isItemSelected(item: D): Boolean
    abstract fun setItemSelected(item: D, selected: Boolean)
    abstract fun getOperateItems(): List<BatchOperateItem>?

    override fun createBottomView(inflater: LayoutInflater, parent: ViewGroup): View? {
        // 使用当前 Context 的 LayoutInflater 创建底部操作栏绑定
        bottomBinding = BottomBusinessBatchChooseBinding.inflate(
            LayoutInflater.from(requireContext()),
            parent,
            false
        )
        bottomBinding?.batchChooseText?.click {
            showBatchSelectionDialog()
        }
        bottomBinding?.noticeText?.text = "*可设置批量选择范围，单次操作不得超过${maxSelectCount}条"
        // Buttons are added once, when the bar is created; a null list from getOperateItems leaves
        // the layout empty.
        bottomBinding?.batchOperateLayout?.let { addOperateButtons(it) }

        return bottomBinding?.root
    }

    private fun addOperateButtons(layout: LinearLayout) {
        val operateItems = getOperateItems()
        operateItems?.forEach { item ->
            val textView = TextView(requireContext()).apply {
                setIcon(item.operate.icon)
                // 设置 drawable 与文字的 padding（单位 px）
                compoundDrawablePadding = DensityUtils.dp2px(2)
                gravity = Gravity.CENTER
                setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(2), DensityUtils.dp2px(12), DensityUtils.dp2px(2))
                // 应用 LayoutParams
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }
                // 通过资源读取颜色
                setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_666666
                    )
                )
                text = item.operate.name
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                // Each button passes its clicked view to that item's own handler.
                click { item.click.onClick(it) }
            }
            layout.addView(textView)
        }
    }

    /**
     * 显示批量选择弹窗
     */
    private fun showBatchSelectionDialog() {
        if (totalCount == 0) return
        if (selection == null) {
            // 统计当前页已选择的数量
            val selectedCount = adapter.items.filter { isItemSelected(it) }.size
            // If rows were ticked by hand without a range, the button clears them instead of
            // opening the dialog.
            if (selectedCount != 0) {
                clearSelection()
               return
            }
            val dialog = BatchSelectionDialog.newInstance(totalCount, maxSelectCount).setCallback {
                // The range is inclusive, so start 5 and end 24 counts 20 rows.
                setSelectedCount(it.end - it.start + 1)
                this.selection = it
                // Only the rows the adapter holds now are flagged, counted from absolute index 0;
                // later pages are flagged as they load through onDataLoaded.
                applySelection(adapter?.items, 0, true)
                updateBottomBar()
            }
            dialog.show2(childFragmentManager)
        } else {
            // While a range is active, the same button cancels it.
            clearSelection()
        }
    }

    /**
     * 更新底部操作栏状态
     */
    private fun updateBottomBar() {
        // Zero selected shows the notice and hides the action buttons; otherwise the button shows
        // selected over total, e.g. (20/135).
        if (selectedCount == 0) {
            getBottomBinding()?.batchChooseText?.text = "批量选择"
            getBottomBinding()?.batchChooseText?.isSelected = false
            getBottomBinding()?.noticeText?.visibility = View.VISIBLE
            getBottomBinding()?.batchOperateLayout?.visibility = View.GONE
        } else {
            getBottomBinding()?.batchChooseText?.text = "取消选择(${selectedCount}/${totalCount})"
            getBottomBinding()?.batchChooseText?.isSelected = true
            getBottomBinding()?.noticeText?.visibility = View.GONE
            getBottomBinding()?.batchOperateLayout?.visibility = View.VISIBLE
        }
    }


    /**
     * The 1-based range is shifted to 0-based, and position is the absolute index of data's first
     * element. With no range, every row is unflagged. notify refreshes the whole adapter.
     */
    private fun applySelection(data: List<D>?, position: Int, notify: Boolean) {
        if (selection == null) {
            data?.forEach { item ->
                setItemSelected(item, false)
            }
        } else {
            val startIndex = selection!!.start - 1
            val endIndex = selection!!.end - 1
            data?.forEachIndexed { i, item ->
                val currentIndex = position + i
                // With range 21..40 and position 20, rows i = 0..19 map to indices 20..39, which
                // all fall inside 20..39.
                setItemSelected(item, currentIndex in startIndex..endIndex)
            }
        }
        if (notify) {
            adapter?.notifyDataSetChanged()
        }
    }


    /**
     * Called by the selection button and when page 1 loads.
     */
    fun clearSelection() {
        selectedCount = 0
        selection = null
        applySelection(adapter?.items, 0, true)
        updateBottomBar()
    }

    /**
     * 切换列表项选中状态
     */
    fun toggItem(position: Int) {
        adapter?.getItem(position)?.let {
            if (isItemSelected(it)) {
                // Deselecting is never capped; selecting at maxSelectCount shows a toast and
                // changes nothing.
                selectedCount--
                setItemSelected(it, false)
                adapter?.notifyItemChanged(position)
                updateBottomBar()
            } else {
                if (selectedCount < maxSelectCount) {
                    selectedCount++
                    setItemSelected(it, true)
                    adapter?.notifyItemChanged(position)
                    updateBottomBar()
                } else {
                    ToastUtils2.show("不得超过单次批量操作上限${maxSelectCount}")
                }
            }
        }
    }


    /**
     * 构建批量操作参数
     */
    fun buildBatchParams(): BatchOperateParamsWrapper {
        val params = BatchOperateParamsWrapper(
            queryBean = buildQueryBean()
        )
        // 清空复用的集合
        newAddedIds.clear()
        // These two lists are handed to every params object by reference, so a wrapper returned
        // earlier sees the contents of the latest call.
        newDeletedIds.clear()

        // 范围选择时写入起止位置
        selection?.apply {

            params.start = start
            params.end = end
        }

        // When start is nonzero, the limits are copied into the query's customerReq, which is
        // created if absent.
        if (params.start != 0) {
            val extraParams = params.queryBean.customerReq ?: ExtraParams()
            extraParams.startLimit = params.start
            extraParams.endLimit = params.end
            params.queryBean.customerReq = extraParams
        }

        // 范围选择的起止下标，未设置范围时为 -1
        val startIndex = (selection?.start ?: 0) - 1
        val endIndex = (selection?.end ?: 0) - 1

        // Unticked rows inside the range are reported as deleted, and ticked rows outside it as
        // added. With no range, the range -1..-1 matches no index, so every ticked row counts as
        // added. Indices are the adapter's list positions.
        adapter?.items?.forEachIndexed { index, item ->
            val id = getItemId(item)
            val isSelected = isItemSelected(item)
            val inRange = index in startIndex..endIndex
            if (inRange) {
                if (!isSelected) newDeletedIds.add(id)
            } else {
                if (isSelected) newAddedIds.add(id)
            }
        }
        //不管选择了什么模式，最终返回前端都是未选择的ID和选择的ID
        params.newAddedIdList = newAddedIds
        params.newDeletedIdList = newDeletedIds
        return params
    }


    /**
     * 获取底部操作栏绑定对象
     *
     * 使用 !! 操作符，因为这个方法在确保 bottomBinding 已初始化时调用
     * 如果 binding 为 null，说明调用时机有问题，应该抛出异常
     */
    private fun getBottomBinding(): BottomBusinessBatchChooseBinding = bottomBinding!!

    /**
     * 获取已选择的数量
     */
    fun getSelectedCount(): Int = selectedCount

    /**
     * 设置已选择的数量
     */
    fun setSelectedCount(count: Int) {
        selectedCount = count
    }

    fun onDataLoaded(data: List<D>?, totalSize: Int?) {
        // A null total counts as 0.
        totalCount = totalSize ?: 0
        // Absolute index of this page's first row, e.g. page 3 gives (3-1)*20 = 40. The base's
        // pageSize is the presenter's current page index.
        val startPosition = (pageSize - 1) * pageRows
        // notify is false, so the rows are flagged before showListResult receives them.
        applySelection(data, startPosition, false)
        showListResult(data.orEmpty(), totalCount)
        // After the first page, the bar is refreshed only while a range is active.
        if (pageSize == 1 || selection != null) {
            updateBottomBar()
        }
    }

    override fun loadPage(page: Int) {
        // Loading page 1 discards any selection.
        if (page == 1) {
            clearSelection()
        }
    }
}
