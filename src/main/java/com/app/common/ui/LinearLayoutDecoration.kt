/*
 * Sets item offsets for a RecyclerView that uses LinearLayoutManager; any other layout manager
 * gets no offsets. Horizontally, each item takes half of spacing on its inner sides, so neighbours
 * end up spacing apart. The outer edges get full spacing or zero. Vertically, left and right get
 * full spacing, while top and bottom use half of verticalSpacing, with the edge items counted
 * after headerCount.
 */
package com.app.common.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LinearLayoutDecoration(
    private val spacing: Int = 0,
    private val verticalSpacing: Int = 0,
    /**
     * RecyclerView在水平方向上的布局时,是否包括边缘
     */
    private val includeEdgeHorizontal: Boolean = false,
    /**
     * RecyclerView在垂直方向上的布局时,是否包括边缘
     */
    private val includeEdgeVertical: Boolean = false,
    /**
     * RecyclerView在垂直方向时,需要跳过的Item
     */
    private val skipPosition: Int = 0,
    /**
     * RecyclerView在垂直方向时,Header的数量
     */
    private val headerCount: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) // item position
        val layoutManager = parent.layoutManager
        if (layoutManager is LinearLayoutManager) {
            if (layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
                // Example with spacing 20, three items and no edges: item 0 gets left 0 and right
                // 10, item 1 gets 10 and 10, and item 2 gets 10 and 0, giving 20 between each
                // pair.
                if (position == 0) {
                    if (includeEdgeHorizontal) {
                        outRect.left = spacing
                        outRect.right = spacing / 2
                    } else {
                        outRect.left = 0
                        outRect.right = spacing / 2
                    }
                } else if (position == state.itemCount - 1) {
                    if (includeEdgeHorizontal) {
                        outRect.left = spacing / 2
                        outRect.right = spacing
                    } else {
                        outRect.left = spacing / 2
                        outRect.right = 0
                    }
                } else {
                    outRect.left = spacing / 2
                    outRect.right = spacing / 2
                }
            } else {
                outRect.left = spacing
                outRect.right = spacing
                // The skipped position gets zero offsets on all sides, but only when headerCount
                // is non-zero.
                if (headerCount != 0 && skipPosition == position) {
                    outRect.set(0, 0, 0, 0)
                } else {
                    // The first item after the headers (position equal to headerCount) gets full
                    // verticalSpacing on top when includeEdgeVertical is set, and zero otherwise.
                    if (position - headerCount == 0) {
                        if (includeEdgeVertical) {
                            outRect.top = verticalSpacing
                        } else {
                            outRect.top = 0
                        }
                    } else {
                        // 上边距设置为 verticalSpacing/2 即可
                        outRect.top = verticalSpacing / 2
                    }
                    if (position - headerCount == state.itemCount - 1) {
                        if (includeEdgeVertical) {
                            outRect.bottom = verticalSpacing
                        } else {
                            outRect.bottom = 0
                        }
                    } else {
                        // 下边距设置为 verticalSpacing/2 即可
                        outRect.bottom = verticalSpacing / 2
                    }
                }
            }
        }
    }

}
