/*
 * Shows a row of equal-weight stage segments, rebuilt from scratch on each setStages call.
 */
package com.zendelia.rxk.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.zendelia.rxk.R

class CustomerStageView : LinearLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    /**
     * The first segment gets its own start background. Segments up to and including currentIndex
     * are marked selected: 4 stages with currentIndex 1 select the first two, and a negative
     * currentIndex selects none.
     */
    private fun createStageView(index: Int, currentIndex: Int): View {
        return View(context).apply {
            setBackgroundResource(if (index == 0) R.drawable.shape_stage_start else R.drawable.shape_stage_other)
            isSelected = index <= currentIndex
        }
    }

    fun setStages(stageCount: Int, currentIndex: Int) {
        // Clearing first makes repeated calls replace the segments rather than append; a
        // stageCount of 0 or less leaves the view empty.
        removeAllViews()
        for (index in 0 until stageCount) {
            addView(createStageView(index, currentIndex).apply {
                // Zero width with weight 1 makes the segments share the width equally when the
                // layout is horizontal.
                layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                    weight = 1f
                }
            })
        }
    }
}
