/*
 * Shows the result of adding or editing a round-call task, taken from an AddCallRoundTaskBean that
 * newInstance stores in the arguments. onViewReady shows either the success text or the success
 * and failure counts with the error message. onViewBound passes the task id, or null, to the
 * callback set through setCallback, then dismisses the dialog.
 */
package com.app.callcenter.dialog

import android.os.Bundle
import android.view.View
import com.app.base.ui.BaseDialog
import com.app.callcenter.bean.AddCallRoundTaskBean
import com.app.callcenter.databinding.DialogAddRoundCallTaskResultBinding
import app.asset.ToastUtils2
import ext.clickWithDelay

/**
 * 输入轮呼任务的的结果
 */
class AddRoundCallTaskResultDialog : BaseDialog<DialogAddRoundCallTaskResultBinding>() {

    private var callback: ((String?) -> Unit)? = null

    /**
     * Null when the argument is missing or is not an AddCallRoundTaskBean.
     */
    private val taskBean by lazy { arguments?.getSerializable("callRoundTaskBean") as? AddCallRoundTaskBean }

    /**
     * Defaults to true when the key is absent, but it is null when there are no arguments at all.
     */
    private val addMode by lazy { arguments?.getBoolean("add", true) }

    override val widthRatio: Float get() = 0.75f

    override fun onViewBound(viewBinding: DialogAddRoundCallTaskResultBinding) = with(viewBinding) {
        val taskId = taskBean?.taskId
        // A null or empty task id is reported as a failure with null. Cancel also sends null, so
        // the callback cannot tell the two cases apart.
        okButton.clickWithDelay {
            if (taskId.isNullOrEmpty()) {
                ToastUtils2.show("添加到轮呼任务失败")
                callback?.invoke(null)
            } else {
                callback?.invoke(taskId)
            }
            dismissSafely()
        }
        cancelButton.clickWithDelay {
            callback?.invoke(null)
            dismissSafely()
        }
    }

    override fun onViewReady(viewBinding: DialogAddRoundCallTaskResultBinding) = with(viewBinding) {
        val taskBean = taskBean
        // Without a bean there is nothing to show, so the dialog is dismissed before any view is
        // set up.
        if (taskBean == null) {
            dismissSafely()
            return
        }
        // A null addMode fails this == true test, so it gets the edit title.
        titleText.setText(if (addMode == true) "添加轮呼任务" else "编辑轮呼任务")
        val errorTotal = taskBean?.errorTotal
        val successTotal = taskBean?.successTotal
        // Success is decided only by a blank errorMsg, not by the counts: errorTotal 3 with a
        // blank message still shows the success text.
        if (taskBean?.errorMsg.isNullOrBlank()) {
            // 添加成功
            successText.visibility = View.VISIBLE
            failedText.visibility = View.GONE
            failedNoticeText.visibility = View.GONE
        } else {
            // 添加失败
            successText.visibility = View.GONE
            failedText.visibility = View.VISIBLE
            failedNoticeText.visibility = View.VISIBLE
            failedText.setText("已成功 $successTotal 条 失败 $errorTotal 条")
            failedNoticeText.setText("失败原因：${taskBean?.errorMsg}")
        }
    }

    fun setCallback(callback: ((String?) -> Unit)?): AddRoundCallTaskResultDialog {
        this.callback = callback
        return this
    }

    companion object {
        fun newInstance(
            callRoundTaskBean: AddCallRoundTaskBean,
            add: Boolean = true
        ): AddRoundCallTaskResultDialog {
            return AddRoundCallTaskResultDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("callRoundTaskBean", callRoundTaskBean)
                    putBoolean("add", add)
                }
            }
        }
    }
}
