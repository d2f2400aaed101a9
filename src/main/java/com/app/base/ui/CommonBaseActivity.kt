/*
 * Activity base that puts a title bar above the content and ties the ViewModel's loading flag to a
 * progress dialog. createHeaderView inflates the bar and styles it from titleStyle, titleText and
 * isDividerVisible, then passes it to onTitleBarCreated. onCreate registers the loading observer
 * before calling observeViewModel, and onDestroy removes it.
 */
package com.app.base.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.app.base.bean.TitleStyle
import com.app.base.databinding.BaseTitleBarBinding
import com.app.base.util.ProgressDialogManager
import com.app.base.vm.BaseViewModel
import com.gyf.immersionbar.ImmersionBar

/**
 * 通用 Activity 基类。
 *
 * 该基类在内容布局之上统一拼装标题栏，
 * 并负责把 ViewModel 的加载状态统一接到加载弹窗上。
 */
abstract class CommonBaseActivity<VM : BaseViewModel, VB : ViewBinding> : BaseActivity<VB>() {
    abstract val viewModel: VM

    // 标题样式懒加载，取值来自 defaultTitleStyle。
    val titleStyle: TitleStyle by lazy {
        // Read only once, on first access, so defaultTitleStyle is not consulted again for this
        // page.
        defaultTitleStyle
    }
    protected open val defaultTitleStyle: TitleStyle
        get() = TitleStyle.White

    /**
     * 创建标题栏，顶部留出状态栏高度。
     */
    override fun createHeaderView(root: ViewGroup): View? {
        // attachToRoot is false, so the bar is returned for the caller to place rather than added
        // to root here.
        val binding = BaseTitleBarBinding.inflate(layoutInflater, root, false)
        // The status bar height pads only the top of the bar.
        val barHeight = ImmersionBar.getStatusBarHeight(this)
        binding.root.setPadding(0, barHeight, 0, 0)
        binding.titleText.text = titleText
        binding.backImage.setOnClickListener { onBackClicked() }
        binding.dividerView.visibility = if (isDividerVisible) View.VISIBLE else View.GONE
        // 按标题样式设置返回图标、背景色和标题颜色。
        binding.backImage.setImageResource(titleStyle.backImageRes)
        binding.root.setBackgroundColor(titleStyle.bgColor)
        binding.titleText.setTextColor(titleStyle.titleColor)
        // Called last so the subclass can replace any of the default text, colors and visibility
        // set above.
        onTitleBarCreated(binding)
        return binding.root
    }

    /**
     * True only for the White style; any other style gives false, never null.
     */
    override fun isStatusBarDark(): Boolean? = titleStyle is TitleStyle.White


    /**
     * 页面标题由子类提供。
     */
    protected abstract val titleText: String

    /**
     * 开始监听加载状态，并交给子类订阅 ViewModel。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // observeForever is not bound to the lifecycle, so it keeps receiving while the activity
        // is stopped and has to be removed in onDestroy.
        viewModel.messageLiveData.observeForever(loadingObserver)
        observeViewModel(viewModel)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.messageLiveData.removeObserver(loadingObserver)
    }

    // 加载状态变化时交给 ProgressDialogManager 处理。
    private val loadingObserver = Observer<Boolean> { ProgressDialogManager.toggleDialog(supportFragmentManager, this, it) }

    protected open val isDividerVisible: Boolean
        get() = false


    /**
     * 点击返回按钮时默认直接关闭当前页面。
     */
    protected open fun onBackClicked() {
        finish()
    }

    /**
     * 标题栏创建完成后回调给子类。
     */
    protected open fun onTitleBarCreated(titleBinding: BaseTitleBarBinding) {}

    abstract fun observeViewModel(viewModel: VM)
}
