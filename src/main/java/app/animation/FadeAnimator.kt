/*
 * Builds animators that fade a view's alpha from startAlpha up to fully opaque over duration
 * milliseconds at constant speed.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class FadeAnimator(
    private val duration: Long = 300,
    private val startAlpha: Float = 0f
) : AnimationFactory {
    private val interpolator = LinearInterpolator()

    override fun createAnimator(view: View): Animator = ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f).apply {
        // Inside apply, a plain duration would mean the animator's own property, so the factory's
        // fields are named through this@FadeAnimator.
        duration = this@FadeAnimator.duration
        interpolator = this@FadeAnimator.interpolator
    }

    companion object
}
