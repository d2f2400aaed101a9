/*
 * The tip's TextView is built inside the PopupWindow constructor call and sized to its content.
 * show anchors the bubble and schedules its dismissal on the anchor's message queue.
 */
package popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import util.DensityUtils

/**
 * A dark bubble with the tip text under the anchor; it closes itself after durationMillis or on an
 * outside tap.
 */
class TipPopupWindow(context: Context, tip: String, private val durationMillis: Long) : PopupWindow(
    TextView(context).apply {
        text = tip
        setTextColor(Color.WHITE)
        textSize = 12f
        /**
         * Padding and corner radius are converted from dp, so the bubble keeps its look across
         * screen densities.
         */
        val padding = DensityUtils.dp2px(8)
        setPadding(padding, padding, padding, padding)
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#CC000000"))
            cornerRadius = DensityUtils.dp2px(4).toFloat()
        }
    },
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
) {
    init {
        isOutsideTouchable = true
    }

    fun show(anchor: View) {
        showAsDropDown(anchor)
        // The isShowing check skips the dismiss when an outside tap has already closed the bubble.
        anchor.postDelayed({ if (isShowing) dismiss() }, durationMillis)
    }
}
