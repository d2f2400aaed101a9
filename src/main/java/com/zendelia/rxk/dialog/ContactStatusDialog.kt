/*
 * Shows a dialog anchored at the bottom that also closes when tapped outside. Its cancel and
 * submit buttons both only dismiss it.
 */
package com.zendelia.rxk.dialog

import android.view.Gravity
import com.app.base.ui.BaseDialog
import com.zendelia.rxk.databinding.DialogContactStatusBinding
import ext.click

class ContactStatusDialog : BaseDialog<DialogContactStatusBinding>() {
    override val gravity: Int get() {
        return Gravity.BOTTOM
    }

    override val isCanceledOnTouchOutside: Boolean get() {
        return true
    }

    override fun onViewBound(viewBinding: DialogContactStatusBinding): Unit = with(viewBinding) {
        cancelText.click {
            dismissSafely()
        }
        // Submit does the same as cancel and hands no result back.
        submitText.click {
            dismissSafely()
        }
    }

    override fun onViewReady(viewBinding: DialogContactStatusBinding) {

    }
}
