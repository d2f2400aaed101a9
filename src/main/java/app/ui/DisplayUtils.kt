package app.ui

import android.content.Context

// 显示工具

/**
 * dp 转 px
 */
fun Context.dpToPx(dpValue: Float): Int {
    // 获取屏幕密度
    val density = resources.displayMetrics.density
    // 加0.5是为了四舍五入
    return (dpValue * density + 0.5f).toInt()
}

/**
 * px 转 dp
 */
fun Context.pxToDp(pxValue: Float): Int {
    // 获取屏幕密度
    val density = resources.displayMetrics.density
    // 加0.5是为了四舍五入
    return (pxValue / density + 0.5f).toInt()
}
