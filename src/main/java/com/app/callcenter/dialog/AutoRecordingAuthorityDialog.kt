/*
 * Asks the user to check that the auto-record feature is on, optionally with a selectable row for
 * choosing auto recording. Callers chain the setters after newInstance before the dialog shows its
 * views. Each of the two buttons reports the row's selection and which button was tapped to the
 * callback, then closes the dialog.
 */
package com.app.callcenter.dialog

import android.view.View
import com.app.base.ui.BaseDialog
import com.app.callcenter.databinding.DialogAutoRecordingAuthorityBinding
import ext.appendColored
import ext.clicks
import ext.setHtmlText

class AutoRecordingAuthorityDialog : BaseDialog<DialogAutoRecordingAuthorityBinding>() {

    /**
     * First argument is the record row's selected state; the second is true for goOnText and false
     * for confirmText.
     */
    private var callback: ((Boolean, Boolean) -> Unit)? = null
    /**
     * Read only in onViewReady, so it must be set before that; later changes do not alter the
     * row's visibility.
     */
    private var autoRecordEnabled: Boolean = false

    override val widthRatio: Float get() = 0.75f

    override fun onViewBound(viewBind: DialogAutoRecordingAuthorityBinding) {

        viewBind.goOnText.clicks {
            callback?.invoke(viewBind.recordText.isSelected,true)
            dismissSafely()
        }

        viewBind.recordText.clicks {
            // Only flips the selection; nothing is reported until one of the two buttons is
            // tapped.
            viewBind.recordText.isSelected = !viewBind.recordText.isSelected
        }

        viewBind.confirmText.clicks {
            callback?.invoke(viewBind.recordText.isSelected,false)
            dismissSafely()
        }

    }

    override fun onViewReady(viewBind: DialogAutoRecordingAuthorityBinding) {
        viewBind.recordText.visibility = if (autoRecordEnabled) View.VISIBLE else View.GONE
        // The middle phrase is wrapped by appendColored, and setHtmlText renders the assembled
        // string as HTML.
        val text = StringBuilder()
            .append("请先检查您的 ")
            .appendColored("自动录音","#006AFF")
            .append(" 功能是否开启")
        viewBind.contentText.setHtmlText(text.toString())
    }

    fun setCallback(cb: (Boolean, Boolean) -> Unit): AutoRecordingAuthorityDialog {
        callback = cb
        return this
    }

    fun setAutoRecordEnabled(enabled: Boolean): AutoRecordingAuthorityDialog {
        autoRecordEnabled = enabled
        return this
    }

    companion object {
        fun newInstance(): AutoRecordingAuthorityDialog = AutoRecordingAuthorityDialog()
    }
}
