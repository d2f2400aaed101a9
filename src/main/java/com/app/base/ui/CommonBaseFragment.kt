/*
 * Fragment base that drives a progress dialog from errorLiveData, whose Pair values carry an
 * optional host and a loading flag. The observer is registered in onCreate before observeViewModel
 * and removed in onDestroy.
 */
package com.app.base.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.app.base.util.ProgressDialogManager
import com.app.base.vm.BaseViewModel

/**
 * Fragment 基类。
 *
 * 加载弹窗可按需使用 `childFragmentManager`
 * 或外层 Activity 的 `supportFragmentManager`。
 */
abstract class CommonBaseFragment<VM : BaseViewModel, VB : ViewBinding> : BaseFragment<VB>() {
    abstract val viewModel: BaseViewModel


    /**
     * 开始监听加载状态，并交给子类订阅 ViewModel。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.errorLiveData.observeForever(loadingObserver)
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.errorLiveData.removeObserver(loadingObserver)
    }

    /**
     * 加载状态为 `Pair`：第一项为外部宿主，第二项为加载状态。
     */
    private val loadingObserver = Observer<Pair<LifecycleOwner?, Boolean>> {
        val manager: FragmentManager?
        val lifecycleOwner: LifecycleOwner?
        // 默认使用当前 Fragment 的 childFragmentManager。
        if (isUseChildFragmentManager) {
            // With the default true, the Pair's owner is ignored and the dialog lives in
            // childManager with this fragment as owner.
            manager = childManager
            lifecycleOwner = this
        } else {
            // 否则使用 Pair 中宿主 Activity 的 supportFragmentManager 和生命周期。
            val host = it.first as FragmentActivity?
            manager = host?.supportFragmentManager
            lifecycleOwner = it.first
        }
        ProgressDialogManager.toggleDialog(manager, lifecycleOwner, it.second)
    }

    /**
     * 子类在此订阅 ViewModel。
     */
    abstract fun observeViewModel()
    protected open val isUseChildFragmentManager: Boolean
        get() = true
    /**
     * Returns childFragmentManager unless overridden, and is used only when
     * isUseChildFragmentManager is true.
     */
    protected open val childManager: FragmentManager
        get() = childFragmentManager

}
