/*
 * Shows a progress dialog while a batch action runs. newInstance packs the key, action name and
 * call flag into arguments. onViewReady starts polling in CommonViewModel and a 100 ms ticker, and
 * observeViewModel handles each result. A result carrying a progress is stored. One without it
 * ends the run: it shows either a ProgressNoticeDialog with the counts and first error or a toast,
 * then dismisses and calls the callback set through onFinished. The ticker only animates a
 * simulated bar and is stopped in onDestroy.
 */
package com.app.common.dialog

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.viewModels
import com.app.base.ui.CommonBaseDialog
import com.app.common.bean.BatchProgress
import com.app.common.databinding.DialogProgressMessageBinding
import com.app.common.vm.CommonViewModel
import com.app.base.vm.BaseViewModel
import util.DensityUtils
import ext.notNull
import ext.orDefault
import app.asset.ToastUtils2

class MessageProgressDialog: CommonBaseDialog<CommonViewModel, DialogProgressMessageBinding>(), Runnable {

    companion object {
        fun newInstance(key: String, actionName: String, call: Boolean = false) = MessageProgressDialog().apply {
            arguments = Bundle().also {
                it.putString("key", key)
                it.putString("actionName", actionName)
                it.putBoolean("call", call)
            }
        }
    }

    override val viewModel: CommonViewModel by viewModels()
    private val commonViewModel get() = viewModel
    private val actionName: String by lazy {
        arguments?.getString("actionName").notNull()
    }
    /**
     * Created on first use, so it binds to the looper of the thread that first touches it, which
     * is the postDelayed call in onViewReady.
     */
    private val progressHandler: Handler by lazy {
        Handler(Looper.myLooper()!!)
    }
    /**
     * Simulated percentage advanced by run; it is not taken from the batch results.
     */
    private var progress = 0

    private var finishedCallback: (()->Unit)? = null
    private var batchProgress: BatchProgress? = null

    override fun getFixedWidth(): Int = resources.displayMetrics.widthPixels - DensityUtils.dpToPx(60)

    override val isCanceledOnTouchOutside get() = false

    override fun onViewBound(viewBinding: DialogProgressMessageBinding): Unit = with(viewBinding) {
    }

    override fun onViewReady(viewBinding: DialogProgressMessageBinding): Unit = with(viewBinding) {
        val key = arguments?.getString("key")
        val call = arguments?.getBoolean("call") ?: false
        // Without a key nothing is polled, so the dialog closes before the ticker is posted and no
        // callback is left scheduled.
        if (key.isNullOrEmpty()) {
            dismissSafely()
            return
        }
        progressHandler.postDelayed(this@MessageProgressDialog, 100L)

        descText.text = "正在" + actionName.orDefault("处理") + "……"

        commonViewModel.pollBatchProgress(call, key)
    }

    /**
     * Returns the dialog for chaining; the callback must be set before the final result arrives to
     * be invoked.
     */
    fun onFinished(callback: (() -> Unit)?): MessageProgressDialog = this.also {
        finishedCallback = callback
    }

    override fun observeViewModel(viewModel: BaseViewModel) {
        commonViewModel.resultData.observe(this@MessageProgressDialog) {
            // A result with progress is an interim update and is kept; one without it is treated
            // as the end of the batch.
            val batchProgress = it?.progress
            batchProgress?.also {
                this@MessageProgressDialog.batchProgress = batchProgress
            }?: run {
                val failedMsg = it.failedMsg.orDefault(actionName + "完成")
                // Reads the last stored progress, not the final result: successNum 8, failNum 2
                // and errors ["x"] open ProgressNoticeDialog(8, 2, "x").
                val errorMsg = this@MessageProgressDialog.batchProgress?.errorMessageList?.firstOrNull().notNull()
                if (errorMsg.isNotBlank()) {
                    val successNum = this@MessageProgressDialog.batchProgress?.successNum ?: 0
                    val failNum = this@MessageProgressDialog.batchProgress?.failNum ?: 0
                    activity?.supportFragmentManager?.let {
                        ProgressNoticeDialog.newInstance(successNum, failNum, errorMsg).show2(it)
                    }
                }else {
                    ToastUtils2.show(failedMsg)
                }
                dismissSafely()
                finishedCallback?.invoke()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the ticker, which reposts itself on every tick.
        progressHandler.removeCallbacks(this)
    }

    // Simulated progress: creeps up to 90 until the batch result arrives
    override fun run() {
        // At 100 ms per tick the bar reaches 90 after 90 ticks, about 9 seconds, then stays there
        // while still reposting.
        if (progress < 90) {
            progress += 1
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            requireBinding().progressBar.setProgress(progress, true)
        } else {
            requireBinding().progressBar.progress = progress
        }
        progressHandler.postDelayed(this, 100L)
    }
}
