/*
 * Shows a single-line text prompt whose title, hint, starting text and input type come from the
 * arguments bundle. onViewReady fills the field, opens the keyboard, applies the character filter
 * and length limit from setupInput, and binds both buttons. The confirm button passes the text to
 * onConfirm and closes the dialog only when that returns true; cancel always hides the keyboard
 * and closes it.
 */
package com.app.common.dialog

import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.View
import android.widget.EditText
import com.app.base.ui.BaseDialog
import com.app.common.databinding.DialogInputBinding
import com.blankj.utilcode.util.KeyboardUtils
import util.StringUtils

class InputDialog : BaseDialog<DialogInputBinding>() {
    companion object

    /**
     * Returning false keeps the dialog open. A null handler counts as false, so confirm then never
     * closes the dialog.
     */
    var onConfirm: ((String?) -> Boolean)? = null

    override fun getFixedWidth(): Int {
        // The width is 80% of the screen width in pixels, for example 864 on a display 1080 pixels
        // wide.
        return (resources.displayMetrics.widthPixels * 0.8f).toInt()
    }

    override fun onViewBound(binding: DialogInputBinding) {}

    override fun onViewReady(binding: DialogInputBinding) {
        binding.dialogTitleText.text = arguments?.getString("title")

        binding.contentEdit.visibility = View.VISIBLE

        val hintStr = arguments?.getString("hint")
        val contentStr = arguments?.getString("content")

        binding.contentEdit.hint = StringUtils.nullToEmpty(hintStr)
        ext.setTextAndMoveCursor(binding.contentEdit, StringUtils.nullToEmpty(contentStr))

        KeyboardUtils.showSoftInput(binding.contentEdit)

        setupInput(binding.contentEdit)

        ext.onDebouncedClick(binding.okText) {
            val input = binding.contentEdit.text.toString()
            val canClose = onConfirm?.invoke(input) ?: false
            if (canClose) {
                hideKeyboardAndDismiss()
            } else {
                // On refusal only the keyboard is hidden, and the typed text stays in place.
                KeyboardUtils.hideSoftInput(binding.contentEdit)
            }
        }
        ext.onDebouncedClick(binding.cancelText) { hideKeyboardAndDismiss() }
    }

    private fun hideKeyboardAndDismiss() {
        KeyboardUtils.hideSoftInput(requireBinding().contentEdit)
        dismissSafely()
    }

    private fun setupInput(contentEdit: EditText) {
        ext.moveCursorToEnd(contentEdit)

        val inputType = arguments?.getInt("type")
        // A missing type key reads as 0 and a missing bundle as null, and both fall to the default
        // 30-character limit. Types 1, 2, 3 and 5 also restrict which characters can be typed,
        // while type 4 only raises the limit to 50.
        when (inputType) {
            1 -> {
                contentEdit.keyListener = DigitsKeyListener.getInstance("1234567890xX")
                ext.setMaxLength(contentEdit, 18)
            }
            2 -> {
                contentEdit.keyListener = DigitsKeyListener.getInstance("0123456789")
                ext.setMaxLength(contentEdit, 10)
            }
            3 -> {
                contentEdit.keyListener = DigitsKeyListener.getInstance("0123456789.")
                ext.setMaxLength(contentEdit, 10)
            }
            4 -> {
                ext.setMaxLength(contentEdit, 50)
            }
            5 -> {
                contentEdit.keyListener = DigitsKeyListener.getInstance("0123456789")
                ext.setMaxLength(contentEdit, 11)
            }
            else -> ext.setMaxLength(contentEdit, 30)
        }
    }

    override val gravity: Int get() = Gravity.CENTER
}
