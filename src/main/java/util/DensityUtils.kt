package util

import android.content.res.Resources
import android.util.TypedValue

/**
 * dp and sp to pixels on the system display metrics, so no Context is needed; whole pixels are
 * rounded.
 */
object DensityUtils {
    @JvmStatic
    fun dp2px(dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 3 dp at density 1.5
     * is 4.5, which gives 5 px.
     */
    @JvmStatic
    fun dp2px(dp: Int): Int = (dp2px(dp.toFloat()) + 0.5f).toInt()

    /**
     * This and the Int overloads below all return exactly dp2px(Int).
     */
    @JvmStatic
    fun dp(dp: Int): Int = dp2px(dp)

    @JvmStatic
    fun dp(dp: Float): Float = dp2px(dp)

    @JvmStatic
    fun dpToPx(dp: Int): Int = dp2px(dp)

    @JvmStatic
    fun dpToInt(dp: Int): Int = dp2px(dp)

    @JvmStatic
    fun dp2pxInt(dp: Int): Int = dp2px(dp)

    @JvmStatic
    fun sp2px(sp: Int): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), Resources.getSystem().displayMetrics) + 0.5f).toInt()
}
