package dokit

import android.view.Gravity

/**
 * Where a floating view first stands: x and y from its anchor, the anchor, and its gravity.
 */
class DoKitLayoutParams {
    var x = 0
    var y = 0
    var anchor = DEFAULT_ANCHOR
    /**
     * Gravity starts as the same start|top value as the anchor.
     */
    var gravity = DEFAULT_ANCHOR

    companion object {
        const val DEFAULT_ANCHOR = Gravity.START or Gravity.TOP
    }
}
