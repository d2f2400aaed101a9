/*
 * Draws three filled balls in a centred row and pulses their radii with three staggered, endlessly
 * repeating value animators grouped in one AnimatorSet. Each animator's update listener writes its
 * ball's factor into the shared scales array and invalidates. onDraw multiplies the radius fixed
 * in onSizeChanged by those factors. Callers drive it with start and stop; onDetachedFromWindow
 * strips the listeners, and a later start puts them back before starting the set again.
 */
package com.zendelia.rxk.view

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation

class CircleBallScaleView : View {

    private val mPaint: Paint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
        }
    }
    /**
     * Delay in ms per ball index, so the second and third balls lag the first by 120 and 240 ms
     * and the pulse travels across the row.
     */
    private val startDelays = arrayOf(120L, 240L, 360L)
    /**
     * Current radius factor per ball, written by the update listeners and read by onDraw; it
     * starts at 1 so the balls are full size before any animation frame.
     */
    private val scales = arrayOf(1f, 1f, 1f)
    private val animatorSet = AnimatorSet()
    private val animators = mutableListOf<ValueAnimator>()
    /**
     * Stays 0 until onSizeChanged runs, so any draw before layout paints zero-radius circles.
     */
    private var ballRadius: Float = 0f
    private var startX = 0f

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)


    private fun createAnimators() {
        if (animators.isNotEmpty()) {
            animators.forEachIndexed { i, animator ->
                animator.removeAllUpdateListeners()
                animator.addUpdateListener {
                    scales[i] = it.animatedValue as Float
                    invalidate()
                }
            }
            return
        }
        animators.clear()
        for (i in 0 until 3) {
            // Each ball shrinks to a tenth of its radius and grows back once per 650 ms cycle,
            // repeating without end.
            animators.add(ValueAnimator.ofFloat(1f, 0.1f, 1f).apply {
                duration = 650L
                repeatCount = Animation.INFINITE
                startDelay = startDelays[i]
                addUpdateListener {
                    scales[i] = it.animatedValue as Float
                    invalidate()
                }
            })
        }
        animators.forEach {
            animatorSet.play(it)
        }
    }

    fun start() {
        createAnimators()
        // The first call builds three animators and adds them to the AnimatorSet through play().
        // Later calls reuse them and only reattach their update listeners.
        if (!animatorSet.isStarted || !animatorSet.isRunning) {
            animatorSet.start()
        }
    }

    fun stop() {
        animatorSet.end()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animators.forEach {
            it.removeAllUpdateListeners()
            it.removeAllListeners()
        }
        animatorSet.removeAllListeners()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawCircle(startX, height / 2f, ballRadius * scales[0], mPaint)
        canvas.drawCircle(startX + ballRadius * 2.5f, height / 2f, ballRadius * scales[1], mPaint)
        canvas.drawCircle(startX + ballRadius * 2.5f * 2, height / 2f, ballRadius * scales[2], mPaint)
    }

    /**
     * Fits the row's span of 7 radii: the centres sit 2.5r apart, so the row runs from startX − r
     * to startX + 6r. A wide view uses half its height unless 7r would overflow the width. For
     * example, 300×12 gives r = 6 and startX = (300 − 42) / 2 + 6 = 135, leaving 129 px on each
     * side. A tall 70×100 view gives r = 10 and startX = 10.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (width >= height) {
            ballRadius = height / 2f
            if (ballRadius * 7 > width) {
                ballRadius = width / 7f
            }
        } else {
            ballRadius = width / 7f
        }
        startX = ((width - ballRadius * 7) / 2 + ballRadius)
    }

    fun setCircleBallColor(color: Int) {
        mPaint.color = color
    }
}
