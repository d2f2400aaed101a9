/*
 * Sets per-item spacing for grids laid out by QuickGridLayoutManager and filled by a
 * BaseMultiItemAdapter; with any other layout manager or adapter, outRect is left as given.
 * Full-span items get only edge spacing. Other items split the horizontal spacing by their column.
 * Vertical spacing is decided by the span group index, so a full-span item counts as a row of its
 * own.
 */
package com.app.common.ui

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager

class QuickGridLayoutDecoration @JvmOverloads constructor(
    private val spacing: Int = 0,
    private val verticalSpacing: Int = 0,
    private val includeHorizontalEdge: Boolean = false,
    private val includeVerticalEdge: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        val layoutManager = parent.layoutManager
        if (layoutManager is QuickGridLayoutManager) {

            val spanCount = layoutManager.spanCount
            // The row is the span group index, so the first-row test below matches only items in
            // group 0, and a full-span item is never in the same row as ordinary items.
            val row = layoutManager.spanSizeLookup.getSpanGroupIndex(position, spanCount)

            val quickAdapter = parent.adapter
            if (quickAdapter is BaseMultiItemAdapter<*>) {
                // isFullSpanItem is asked with the item's view type, so every item of a full-span
                // type takes the first branch.
                val isType = quickAdapter.isFullSpanItem(quickAdapter.getItemViewType(position))
                if (isType) {
                    // 类型项，保持对齐
                    outRect.left = if (includeHorizontalEdge) {
                        spacing
                    } else {
                        0
                    }
                    outRect.right = if (includeHorizontalEdge) {
                        spacing
                    } else {
                        0
                    }
                } else {
                    // Column comes from the span lookup, so it restarts at 0 after each full-span item.
                    val column = layoutManager.spanSizeLookup.getSpanIndex(position, spanCount)
                    if (includeHorizontalEdge) {
                        // 设置水平方向的间距
                        if (column == 0) {
                            // Edge columns get the full spacing on the outside and half on the
                            // inside, so two neighbouring items meet at spacing/2 plus spacing/2.
                            outRect.left = spacing
                            outRect.right = spacing / 2
                        } else if (column == spanCount - 1) {
                            outRect.left = spacing / 2
                            outRect.right = spacing
                        } else {
                            outRect.left = spacing / 2
                            outRect.right = spacing / 2
                        }
                    } else {
                        // 设置水平方向的间距
                        outRect.left = column * spacing / spanCount
                        outRect.right = spacing - (column + 1) * spacing / spanCount
                    }
                }

                val isFirstLine = row == 0
                if (includeVerticalEdge) {
                    // 如果是第一行，设置上边距
                    if (isFirstLine) {
                        outRect.top = verticalSpacing
                    }
                    // 设置下边距
                    outRect.bottom = verticalSpacing
                } else if (isFirstLine) {
                    outRect.top = 0
                } else {
                    // 设置上边距
                    outRect.top = verticalSpacing
                }
            }
        }
    }
}
