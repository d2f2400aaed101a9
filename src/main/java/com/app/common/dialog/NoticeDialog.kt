/*
 * Confirmation dialog with an optional image and a text. The factory methods store both in
 * arguments, and onViewReady shows them. onConfirm sets a callback that only the OK button runs
 * before closing; cancel just closes.
 */
package com.app.common.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.app.base.ui.BaseDialog
import com.app.common.R
import com.app.common.databinding.DialogNoticeBinding
import ext.click
import ext.notNull

class NoticeDialog: BaseDialog<DialogNoticeBinding>() {

    companion object {
        fun createDefault() = create(R.mipmap.ic_dialog_notice_error, "删除后数据无法恢复，确定要删除吗？")

        fun create(content: String) = create(R.mipmap.ic_dialog_notice_error, content)

        /**
         * A null image leaves the key out, so imageRes reads 0 and the image is hidden.
         */
        fun create(image: Int?, content: String) = NoticeDialog().apply {
            arguments = Bundle().also {
                image?.also { imgRes ->
                    it.putInt("image", imgRes)
                }
                it.putString("content", content)
            }
        }
    }

    private var confirmCallback: (()->Unit)? = null

    /**
     * getInt returns 0 for a missing key, which onViewReady treats as no image.
     */
    private val imageRes: Int by lazy {
        arguments?.getInt("image") ?: 0
    }

    private val content: String? by lazy {
        arguments?.getString("content")
    }

    override fun getFixedWidth(): Int = (resources.displayMetrics.widthPixels * 0.8f).toInt()

    override val gravity: Int get() = Gravity.CENTER

    override fun onViewBound(viewBinding: DialogNoticeBinding): Unit = with(viewBinding) {
        cancelText.click {
            dismissSafely()
        }

        // The callback runs before dismissal, so it still sees the dialog attached.
        okText.click {
            confirmCallback?.invoke()
            dismissSafely()
        }
    }

    override fun onViewReady(viewBinding: DialogNoticeBinding): Unit = with(viewBinding) {
        if (imageRes > 0) {
            noticeImage.setImageResource(imageRes)
            noticeImage.visibility = View.VISIBLE
        }else {
            noticeImage.visibility = View.GONE
        }

        contentText.text = content.notNull()
    }

    /**
     * Returns the dialog so it can be chained after create; set it before the user taps OK.
     */
    fun onConfirm(callback: (()->Unit)?) = this.also {
        confirmCallback = callback
    }
}
