/*
 * Top-level forms of dp conversion; both return DensityUtils.dp2px of the value.
 */
package ext

import util.DensityUtils

fun dp(value: Int): Int = DensityUtils.dp2px(value)
fun dp2px(value: Int): Int = DensityUtils.dp2px(value)
