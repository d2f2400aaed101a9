/*
 * Turns raw touch events into drag callbacks and clicks. Down records the start point. A move
 * beyond the slop from that point switches to moving and reports deltas. Up reports the end point
 * and clicks only for a short touch that never moved.
 */
package com.app.callcenter.floating

import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import kotlin.math.abs

/**
 * 触摸事件处理
 */
internal class DragTouchListener(private val listener: DragListener?) {
    private var lastRawX = 0

    private var lastRawY = 0

    private var downRawX = 0

    private var downRawY = 0

    private var state = DragState.STATE_STOP

    fun onTouchEvent(v: View, event: MotionEvent): Boolean {
        // Four dp in pixels, for example 8 px when one dp maps to 2 px.
        val slop = SizeUtils.dp2px(1f) * 4
        val rawX = event.rawX.toInt()
        val rawY = event.rawY.toInt()

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = rawX
                downRawY = rawY
                lastRawY = rawY
                lastRawX = rawX
                listener?.onDragStart(rawX, rawY)
            }

            MotionEvent.ACTION_MOVE -> {
                // Jitter inside the slop is swallowed while stopped, but once moving even small
                // moves are reported.
                if (abs(rawX - downRawX) < slop && abs(rawY - downRawY) < slop) {
                    if (state == DragState.STATE_STOP) {
                        return true
                    }
                } else {
                    if (state != DragState.STATE_MOVE) {
                        state = DragState.STATE_MOVE
                    }
                }
                // Deltas are measured from the previous event, not from the down point: last x 100
                // and now 112 give dx 12, and 112 becomes the new last x.
                listener?.onDragMove(lastRawX, lastRawY, rawX - lastRawX, rawY - lastRawY)
                lastRawY = rawY
                lastRawX = rawX
                state = DragState.STATE_MOVE
            }

            MotionEvent.ACTION_UP -> {
                listener?.onDragEnd(rawX, rawY)
                // A touch held 1000 ms or longer gives no click even if it never moved; held 300
                // ms without moving, it clicks.
                if (state == DragState.STATE_MOVE || event.eventTime - event.downTime >= 1000) {
                    //拖动过或按下过久，不触发点击
                } else {
                    v.performClick()
                }
                // Reset so the next gesture starts stopped.
                state = DragState.STATE_STOP
            }
        }
        // Every event is consumed, including ones that trigger no callback.
        return true
    }

    enum class DragState {

        STATE_MOVE,

        STATE_STOP,
        ;
    }

    interface DragListener {

        fun onDragStart(x: Int, y: Int)

        fun onDragMove(x: Int, y: Int, dx: Int, dy: Int)

        fun onDragEnd(x: Int, y: Int)
    }
}
