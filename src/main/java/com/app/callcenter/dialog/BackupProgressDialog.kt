/*
 * Runs RecordManager.archiveRecords on a background thread while the dialog shows a 0–100 progress
 * bar, then shows a toast with the result and closes itself. Progress callbacks and the final
 * result are handed to the main thread through postToMain, which uses a lazily created main-looper
 * Handler. The dialog stays non-cancelable until the work ends, when isCancelable is set to true
 * right before dismissSafely.
 */
package com.app.callcenter.dialog

import android.os.Handler
import android.os.Looper
import app.callrecord.RecordManager
import com.app.base.ui.BaseDialog
import com.app.callcenter.databinding.DialogBackupProgressBinding
import app.asset.ToastUtils2
import app.log.LogUtil
import java.util.concurrent.Executors

/**
 * 备份录音提示框
 */
class BackupProgressDialog: BaseDialog<DialogBackupProgressBinding>() {

    private val mainHandlerLazy = lazy { Handler(Looper.getMainLooper()) }
    private val mainHandler by mainHandlerLazy

    override fun onViewReady(binding: DialogBackupProgressBinding) {
        binding.numberProgressBar.max = 100
        binding.titleText.text = "删除中"
        Executors.newSingleThreadExecutor().execute {
            backupRecords(binding)
        }
    }

    private fun backupRecords(binding: DialogBackupProgressBinding){
        try {
            val startTime = System.currentTimeMillis()
            val size = RecordManager.archiveRecords { progress, total ->
                postToMain {
                    // Float division keeps the fraction before scaling, so progress 3 of total 8
                    // gives 37.5, shown as 37. A total of 0 gives NaN or Infinity, which toInt
                    // turns into 0 or Int.MAX_VALUE.
                    val upProgress = (progress * 100.0f / total).toInt()
                    binding.numberProgressBar.progress = upProgress
                }
                LogUtil.log("$progress/$total")
            } ?: -1
            val endTime = System.currentTimeMillis()
            postToMain {
                if (size <= 0) {
                    ToastUtils2.show("没有找到可删除的历史录音文件")
                } else {
                    ToastUtils2.show("已删除${size}个历史录音文件")
                }
                isCancelable = true
                dismissSafely()
            }
            LogUtil.log("备份完成,耗时${endTime - startTime}ms")
        } catch (e: Exception) {
            // On failure no toast is shown; the dialog is only made cancelable and dismissed.
            postToMain {
                isCancelable = true
                dismissSafely()
            }
        }
    }

    // Runs the action on the main thread, ignoring any exception it throws
    private fun postToMain(action: () -> Unit) {
        mainHandler.post {
            try {
                action()
            } catch (e: Exception) {
            }
        }
    }

    override fun onViewBound(binding: DialogBackupProgressBinding) {

    }

    override val widthRatio: Float get() {
        return 0.75F
    }

    override val isCanceledOnTouchOutside: Boolean get() {
        return false
    }

    override val isCancelableDialog: Boolean get() {
        return false
    }
}
