/*
 * Adds spacing around the items of a GridLayoutManager grid and adds none under any other layout
 * manager. Column and row come from the adapter position alone, so span sizes are not taken into
 * account. Each edge flag decides whether the outer sides also get the full spacing.
 */
package com.app.common.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridLayoutDecoration(
    private val horizontalSpacing: Int = 0,
    private val verticalSpacing: Int = 0,
    private val includeHorizontalEdges: Boolean = false,
    private val includeVerticalEdges: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            val spanCount = layoutManager.spanCount
            val position = parent.getChildAdapterPosition(view)
            val column = position % spanCount // 当前item占据的列（从0开始）

            // 处理水平间距
            if (includeHorizontalEdges) {
                // With spacing 30, the outer sides get 30 and each inner side 15, so every gap
                // between columns is 30. Branch 0 is checked first, so with a single span only the
                // left side gets the full value.
                when (column) {
                    0 -> { // 第一列
                        outRect.left = horizontalSpacing
                        outRect.right = horizontalSpacing / 2
                    }
                    spanCount - 1 -> { // 最后一列
                        outRect.left = horizontalSpacing / 2
                        outRect.right = horizontalSpacing
                    }
                    else -> { // 中间列
                        outRect.left = horizontalSpacing / 2
                        outRect.right = horizontalSpacing / 2
                    }
                }
            } else {
                //中间间隔
                //像素分配法，不会产生累积误差
                outRect.left = column * horizontalSpacing / spanCount
                // With spacing 30 and 3 spans, the columns get left/right 0/20, 10/10 and 20/0.
                // Each gap sums to 30 and every item gives up 20 in total, so the columns stay
                // equal in width.
                outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
            }

            // 处理垂直间距
            if (includeVerticalEdges) {
                // Only the first row gets a top, and every item gets a bottom, so rows sit one
                // spacing apart and both outer edges are padded.
                if (position < spanCount) { // 第一行
                    outRect.top = verticalSpacing
                }
                outRect.bottom = verticalSpacing
            } else {
                // Without edges, every row but the first gets a top and no row gets a bottom.
                val row = position / spanCount
                 if (row == 0) {
                    outRect.top = 0
                } else {
                     outRect.top = verticalSpacing
                }



            }
        }
    }
}
