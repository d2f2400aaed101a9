/*
 * Provides a pull-to-refresh header for SmartRefreshLayout that shows a white three-ball pulse
 * centred in a row at least 50dp tall. Only two callbacks act: onStartAnimator starts the balls
 * and onFinish stops them. Drag, move, release and state callbacks are empty, so the pull distance
 * never changes the balls.
 */
package com.zendelia.rxk.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import ext.dp2px

class CustomerRefreshHeader : LinearLayout, RefreshHeader {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        val minHeight = 50.dp2px()
        minimumHeight = minHeight
        gravity = Gravity.CENTER
        ballView = CircleBallScaleView(context).apply {
            setCircleBallColor(Color.WHITE)
            // CircleBallScaleView does not override onMeasure, so View's default measuring gives
            // it the full width offered under WRAP_CONTENT, and its own centring keeps the balls
            // in the middle. The 12dp height yields a ball radius of 6dp when the width is at
            // least 42dp.
            layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 12.dp2px())
        }
        addView(ballView)
    }

    private var ballView: CircleBallScaleView? = null

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    // Not handled here: the layout runs its own automatic refresh.
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // Stopping ends the AnimatorSet, so the next onStartAnimator starts it again from the
        // beginning.
        ballView?.stop()
        return 0
    }

    /**
     * Theme colours are ignored, so the balls stay white.
     */
    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.MatchLayout
    }

    override fun getView(): CustomerRefreshHeader {
        return this
    }

    /**
     * start() also reattaches the update listeners, which the ball view strips in
     * onDetachedFromWindow.
     */
    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        ballView?.start()
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
    }
}
