/*
 * Summary dialog for a finished batch. newInstance stores the success and failure counts and a
 * failure reason in arguments, and onViewReady writes them into three labels. The close text only
 * dismisses it.
 */
package com.app.common.dialog

import android.os.Bundle
import com.app.base.ui.BaseDialog
import com.app.common.databinding.DialogProgressNoticeBinding
import ext.click
import ext.notNull

class ProgressNoticeDialog: BaseDialog<DialogProgressNoticeBinding>() {

    companion object {
        /**
         * MessageProgressDialog shows this dialog when the last stored progress carried an error
         * message.
         */
        fun newInstance(successNum: Int, failedNum: Int, msg: String) = ProgressNoticeDialog().apply {
            arguments = Bundle().also {
                it.putInt("successNum", successNum)
                it.putInt("failedNum", failedNum)
                it.putString("msg", msg)
            }
        }
    }

    override val widthRatio: Float get() = 0.8f

    override fun onViewBound(viewBinding: DialogProgressNoticeBinding): Unit = with(viewBinding) {
        closeText.click {
            dismissSafely()
        }
    }

    override fun onViewReady(viewBinding: DialogProgressNoticeBinding): Unit = with(viewBinding) {
        // getInt yields 0 for a missing key, so absent counts show as 0.
        val successNum = arguments?.getInt("successNum") ?: 0
        val failedNum = arguments?.getInt("failedNum") ?: 0
        val msg = arguments?.getString("msg").notNull()
        successNumText.text = "成功 " + successNum.toString()
        failedNumText.text = "失败 " + failedNum.toString()
        reasonText.text = "失败原因： " + msg
    }
}
