/*
 * Shows a small loading spinner with no message text. Its image spins from onViewReady until the
 * animation ends or the view is destroyed. Touching outside the dialog does not cancel it, and its
 * size comes from DensityUtils.dpToPx(70) in both directions.
 */
package com.app.base.util

import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import com.app.base.R
import com.app.base.databinding.BaseDialogProgressBinding
import com.app.base.ui.BaseDialog
import util.DensityUtils

class ProgressLoadingDialog : BaseDialog<BaseDialogProgressBinding>() {

    override fun onViewBound(viewBinding: BaseDialogProgressBinding) {
    }

    override fun onViewReady(viewBinding: BaseDialogProgressBinding) {
        // LinearInterpolator keeps the spin speed constant instead of easing at each cycle.
        val rotate = AnimationUtils.loadAnimation(context, R.anim.base_anim_rotate_loading)
        rotate.interpolator = LinearInterpolator()
        rotate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            // Clears the animation from the image once the rotation finishes.
            override fun onAnimationEnd(animation: Animation) {
                viewBinding.progressImage.clearAnimation()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        viewBinding.progressImage.startAnimation(rotate)
    }

    override val isCanceledOnTouchOutside: Boolean
        get() = false

    /**
     * Width and height share one value, so the dialog is square.
     */
    override fun getFixedWidth(): Int =  DensityUtils.dpToPx(70)

    override fun getFixedHeight(): Int = DensityUtils.dpToPx(70)

    override val fragmentTag: String
        get() = "ProgressLoadingDialog"

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the rotation when the dialog's view is torn down.
        requireBinding().progressImage.clearAnimation()
    }

    companion object {
        /**
         * msg defaults to null and is stored in the arguments under "msg" even when null.
         */
        fun newInstance(msg: String? = null): ProgressLoadingDialog {
            val dialog = ProgressLoadingDialog()
            dialog.arguments = Bundle().apply {
                putString("msg", msg)
            }
            return dialog
        }
    }
}
