package helper

import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * Solid rounded backgrounds for small views such as indicator dots and tags.
 */
object TitleStyleHelper {
    /**
     * The radius is in pixels, and GradientDrawable clamps it to half the shorter side, so a large
     * radius gives a pill or a circle.
     */
    fun createRoundDrawable(color: Int, radius: Int): GradientDrawable = GradientDrawable().apply {
        setColor(color)
        cornerRadius = radius.toFloat()
    }

    /** radii: two values (x, y) per corner, from the top left clockwise. */
    fun createCornerDrawable(color: Int, radii: FloatArray): GradientDrawable = GradientDrawable().apply {
        setColor(color)
        // radii needs 8 values in all: a top-left x and y, then top right, bottom right and bottom
        // left.
        cornerRadii = radii
    }

    /** Fills the view with the colour, its corners rounded by half the size given. */
    fun applyStyle(view: View, color: Int, size: Int) {
        // For a square view this makes a circle. For example, size 9 gives radius 4, because odd
        // sizes round down.
        view.background = createRoundDrawable(color, size / 2)
    }

    /** Sets a rounded background: fill colour, stroke colour and width (px), corner radius (px). */
    fun setShapeBackground(view: View, solidColor: Int, strokeColor: Int, strokeWidth: Int, radius: Int) {
        view.background = createRoundDrawable(solidColor, radius).apply { setStroke(strokeWidth, strokeColor) }
    }
}
