package ext

import util.DensityUtils

// dp as an Int extension (the plain forms are in DensityCalls.kt).

val Int.dp: Int get() = DensityUtils.dp2px(this)
fun Int.dp(): Int = DensityUtils.dp2px(this)
fun Int.dp2px(): Int = DensityUtils.dp2px(this)
/**
 * This uses the Float overload, so the result stays a Float.
 */
fun Int.dp2pxFloat(): Float = DensityUtils.dp2px(toFloat())
