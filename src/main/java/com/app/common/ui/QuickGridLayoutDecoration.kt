package com.app.common.ui

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager

/**
 * Grid item spacing for QuickGridLayoutManager with a BaseMultiItemAdapter; any other layout
 * manager or adapter gets no offsets.
 */
class QuickGridLayoutDecoration @JvmOverloads constructor(
    private val spacing: Int = 0,
    private val verticalSpacing: Int = 0,
    private val includeHorizontalEdge: Boolean = false,
    private val includeVerticalEdge: Boolean = false
) : RecyclerView.ItemDecoration() {

    /**
     * Position just after the latest full-span item, so columns count from zero again after each
     * one; depends on items being laid out in order.
     */
    private var firstContentPosition = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        val layoutManager = parent.layoutManager
        if (layoutManager is QuickGridLayoutManager) {

            val spanCount = layoutManager.spanCount
            // Row comes from the span lookup, so full-span items each count as a row of their own.
            val row = layoutManager.spanSizeLookup.getSpanGroupIndex(position, spanCount)

            val quickAdapter = parent.adapter
            if (quickAdapter is BaseMultiItemAdapter<*>) {
                val isType = quickAdapter.isFullSpanItem(quickAdapter.getItemViewType(position))
                if (isType) {
                    // Content after this full-span item starts again at column 0.
                    firstContentPosition = position + 1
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
                    // Example: full-span at 4, spanCount 3, position 7 gives column (7-5)%3 = 1.
                    val column = (position - firstContentPosition) % spanCount
                    if (includeHorizontalEdge) {
                        // 设置水平方向的间距
                        if (column == 0) {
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

                // Only the very first group counts; rows after a full-span item still get top
                // spacing.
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
