/*
 * A SimplePagerTitleView that swaps text size and typeface style in a and c and blends the text
 * color in b and d by percent. The four public fields are read on every call, so changing them
 * takes effect at the next call.
 */
package com.app.common.view

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Typeface
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class TextPageTitleView(ctx: Context) : SimplePagerTitleView(ctx) {
    /**
     * 未选择时文字大小
     */
    @JvmField
    var normalTextSize = 14f

    /**
     * 选中时文字大小
     */
    @JvmField
    var selectedTextSize = 14f

    /**
     * 未选择时字形 例:[Typeface.NORMAL]
     */
    @JvmField
    var normalTypefaceStyle = Typeface.NORMAL

    /**
     * 被选择时字形 例:[Typeface.BOLD]
     */
    @JvmField
    var selectedTypefaceStyle = Typeface.NORMAL

    //选中时
    override fun a(index: Int, totalCount: Int) {
        textSize = selectedTextSize
        typeface = Typeface.defaultFromStyle(selectedTypefaceStyle)
    }

    //未选中时
    override fun c(index: Int, totalCount: Int) {
        textSize = normalTextSize
        typeface = Typeface.defaultFromStyle(normalTypefaceStyle)
    }

    //滑动时字体颜色渐变
    override fun b(index: Int, totalCount: Int, percent: Float, leftToRight: Boolean) {
        // ArgbEvaluator returns g at percent 0 and f at 1, and for example 0.5 gives the midpoint
        // of each color channel.
        setTextColor(ArgbEvaluator().evaluate(percent, g, f) as Int)
    }

    //滑动时字体颜色渐变
    override fun d(index: Int, totalCount: Int, percent: Float, leftToRight: Boolean) {
        // This is the same blend in the opposite direction, from f at 0 to g at 1.
        setTextColor(ArgbEvaluator().evaluate(percent, f, g) as Int)
    }
}
