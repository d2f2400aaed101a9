/*
 * RecyclerView that is its own touch listener and turns a tap into performClick on an ancestor.
 * That ancestor is the nearest one whose parent is a RecyclerView, or the direct parent when
 * parentIsRecyclerView is false. A tap is a down and an up that are less than dp2px(3) apart on
 * both axes.
 */
package com.app.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent

import androidx.recyclerview.widget.RecyclerView

import com.app.common.R

import kotlin.math.abs

import util.DensityUtils

class NoInterceptParentClickRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), View.OnTouchListener {

    // 自定义属性，控制是否向RecyclerView的具体父级请求
    private var parentIsRecyclerView = true
    /**
     * Raw screen coordinates of the last ACTION_DOWN, compared against the ACTION_UP position.
     */
    private var downX: Float = 0f
    private var downY: Float = 0f

    init {
        setOnTouchListener(this)
        val obtainStyledAttributes =
            context.obtainStyledAttributes(attrs, R.styleable.NoInterceptParentClickRecyclerView)
        parentIsRecyclerView =
            obtainStyledAttributes.getBoolean(R.styleable.NoInterceptParentClickRecyclerView_parentIsRecyclerView, true)
        obtainStyledAttributes.recycle()
    }

    /**
     * 获取以RecyclerView为父控件的子View的父View
     */
    fun findClickableParent(parent: ViewParent?): View? {
        val parent1 = parent?.parent ?: return null
        // Example: this view sits inside an item FrameLayout of an outer RecyclerView. Called with
        // the FrameLayout, its parent is the RecyclerView, so the FrameLayout is returned.
        // Reaching the root without such a parent returns null.
        if (parent1 is RecyclerView && parent is View) {
            return parent
        }
        return findClickableParent(parent1)
    }


    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        if (isEnabled.not()) {
            return false
        }
        if (event?.action == MotionEvent.ACTION_DOWN) {
            downX = event.rawX
            downY = event.rawY
        } else if (event?.action == MotionEvent.ACTION_UP) {
            val moveX = abs(downX - event.rawX)
            val moveY = abs(downY - event.rawY)
            // 判断是否为点击事件
            if (moveX < DensityUtils.dp2px(3) && moveY < DensityUtils.dp2px(3)) {
                val findView = if (parentIsRecyclerView) {
                    findClickableParent(parent)
                } else {
                    parent as? View
                }
                // 触发点击事件
                if (findView != null) {
                    findView.performClick()
                    // Returning true consumes the up, so RecyclerView's own onTouchEvent never
                    // receives it. All other cases return false, and normal scrolling continues.
                    return true
                }
            }
        }
        return false
    }
}
