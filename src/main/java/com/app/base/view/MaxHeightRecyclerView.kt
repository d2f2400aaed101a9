/*
 * Caps the list height. The cap is a fixed pixel size from XML, or, when none is set, a share of
 * the screen height (0.3 by default). Height is then measured with an AT_MOST spec so shorter
 * content still shrinks.
 */
package com.app.base.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.app.base.R

/**
 * RV 限制高度
 */
class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : androidx.recyclerview.widget.RecyclerView(context, attrs, defStyleAttr) {

    private var maxInnerHeight = 0
    private var maxRatioHeight = 0f

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView)
        maxInnerHeight = array.getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_maxInnerHeight, 0)
        maxRatioHeight = array.getFloat(R.styleable.MaxHeightRecyclerView_maxRatioHeight, .3f)
        array.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec:Int) {
        // The cap is stored in the field, so it is worked out only once. Example: 2000px screen ×
        // 0.3 gives 600.
        if(maxInnerHeight <= 0) {
            val metrics = resources.displayMetrics
            maxInnerHeight = (metrics.heightPixels * maxRatioHeight).toInt()
        }

        // AT_MOST lets the list be shorter than the cap. The caller's spec is kept only when the
        // ratio yields zero or less.
        val mHeightSpec: Int = if (maxInnerHeight > 0) {
            MeasureSpec.makeMeasureSpec(maxInnerHeight, MeasureSpec.AT_MOST)
        } else {
            heightSpec
        }
        setMeasuredDimension(widthSpec, mHeightSpec);
        super.onMeasure(widthSpec, mHeightSpec)
    }

}
