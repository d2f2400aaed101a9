/*
 * Dialog base that shows or hides a progress dialog from the ViewModel's messageLiveData, hosting
 * it in the dialog's childFragmentManager with the dialog as lifecycle owner. onCreate registers
 * this observer before calling observeViewModel.
 */
package com.app.base.ui

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.app.base.util.ProgressDialogManager
import com.app.base.vm.BaseViewModel

/**
 * 弹窗页面基类。
 *
 * 加载状态通过弹窗自身的 childFragmentManager 处理。
 */
abstract class CommonBaseDialog<VM : BaseViewModel, VB : ViewBinding> : BaseDialog<VB>() {
    abstract val viewModel: BaseViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forever observer, paired with the removal in onDestroy.
        viewModel.messageLiveData.observeForever(loadingObserver)
        observeViewModel(viewModel)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.messageLiveData.removeObserver(loadingObserver)
    }

    // 加载状态变化时使用 childFragmentManager 交给 ProgressDialogManager 处理。
    private val loadingObserver = Observer<Boolean> { ProgressDialogManager.toggleDialog(childFragmentManager, this, it) }

    abstract fun observeViewModel(viewModel: BaseViewModel)

}
