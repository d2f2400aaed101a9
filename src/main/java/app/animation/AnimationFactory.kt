package app.animation

import android.animation.Animator
import android.view.View

/** Makes the animator that animates a view. */
interface AnimationFactory {
    /**
     * Called with the view to animate; the returned animator targets that view.
     */
    fun createAnimator(view: View): Animator
}
