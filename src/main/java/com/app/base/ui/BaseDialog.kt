/*
 * DialogFragment base that inflates a view binding, shapes its window and shows itself through a
 * synchronous fragment transaction. The window is set up in two stages: setupWindow, run from
 * onCreateView before inflation, handles title, background, dimming flag, cancel and touch rules,
 * while onStart sizes and positions it from the ratios, the fixed sizes and gravity each time the
 * dialog starts. onViewCreated applies animationStyle and then calls onViewReady followed by
 * onViewBound. EventBus registration follows the view's lifetime, the result launcher follows the
 * fragment's, and event and result handling go to EventMessageHandler's defaults.
 */
package com.app.base.ui

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.app.base.R
import com.app.base.bean.EventBusMessage
import com.blankj.utilcode.util.ScreenUtils
import compat.CutoutHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.asset.EventBusUtils
import util.ViewBindingInflater

abstract class BaseDialog<VB : ViewBinding?> : DialogFragment(), EventMessageHandler<VB> {
    /**
     * Set in onCreateView and cleared one main-loop pass after onDestroyView; null outside that
     * span.
     */
    protected var binding: VB? = null
    private val mainHandler by lazy(DialogMainHandlerSupplier)
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    private var dismissed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isActivityResultEnabled) {
            // AndroidX only allows registration while the fragment is being created, so it happens
            // in onCreate; with results disabled the launcher stays null.
            activityResultLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                ActivityResultCallback { result: ActivityResult? ->
                    onResultReceived(if (result == null) null else result.resultCode, result?.data)
                })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // FEATURE_NO_TITLE has to be requested before the dialog receives its content view, so the
        // window is set up before the view is inflated and returned.
        setupWindow()
        binding = ViewBindingInflater.inflate<VB>(this, inflater, container, false)
        // Registered with the view and unregistered in onDestroyView, so events only arrive while
        // a view exists.
        if (isEventEnabled() && !EventBusUtils.isRegistered(this)) {
            EventBusUtils.register(this)
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isActivityResultEnabled && activityResultLauncher != null) {
            activityResultLauncher?.unregister()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared on the next main-loop pass so pending view work can still use it
        mainHandler.post { binding = null }
        if (isEventEnabled()) {
            EventBusUtils.unregister(this)
        }
    }

    fun setupWindow() {
        // Only a dimAmount of exactly 0 removes dimming; any other value is applied in onStart.
        if (dimAmount == 0f) {
            dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes = dialog?.window?.attributes
        if (attributes != null) {
            // Int.MAX_VALUE from animationStyle means no listed gravity matched, so the window
            // keeps its current animation here.
            if (this.animationStyle != Int.MAX_VALUE) {
                attributes.windowAnimations = this.animationStyle
            }
            dialog?.window?.attributes = attributes
        }
        dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
        isCancelable = isCancelableDialog
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        // Not-touch-modal lets touches outside the dialog reach the windows behind it.
        if (isNotTouchModal) {
            dialog?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
        }
    }

    open fun onResultReceived(resultCode: Int?, intent: Intent?) {
        EventMessageHandler.Defaults.onActivityResult(this, resultCode, intent)
    }

    open val isNotTouchModal: Boolean
        get() = false

    /**
     * commitNowAllowingStateLoss runs the transaction at once and does not throw after state is
     * saved; any exception is printed to standard output and swallowed.
     */
    open fun showFragment(manager: FragmentManager, tag: String) {
        try {
            val transaction = manager.beginTransaction()
            // An already added fragment, or this same instance under the tag, is only shown again,
            // so repeated calls do not add duplicates.
            if (isAdded || manager.findFragmentByTag(tag) === this) {
                transaction.show(this).commitNowAllowingStateLoss()
            } else {
                transaction.add(this, tag).commitNowAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace(System.out)
        }
    }

    open fun show2(manager: FragmentManager) {
        // fragmentTag is the class name, so two instances of one class share a tag: the second is
        // not added, and findFragmentByTag returns the first, so the second is added alongside it.
        this.showDialog(manager, this.fragmentTag)
    }

    fun requireBinding(): VB {
        // Throws NullPointerException outside the view's lifetime or when inflation produced no
        // binding.
        return binding!!
    }

    open fun showDialog(
        manager: FragmentManager,
        tag: String,
        adjustKeyboard: Boolean = false
    ) {
        this.showFragment(manager, tag)
    }

    /**
     * Used by onStart only when widthRatio is outside (0, 1]; a MATCH_PARENT result there becomes
     * the screen width minus one.
     */
    open fun getFixedWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * A value in (0, 1] is a fraction of the display width; the default 0 falls back to
     * getFixedWidth.
     */
    open val widthRatio: Float
        get() = 0f

    /**
     * Same rule for the height, falling back to getFixedHeight.
     */
    open val heightRatio: Float
        get() = 0f

    open val isActivityResultEnabled: Boolean
        get() = EventMessageHandler.Defaults.isActivityResultEnabled(this)

    override fun isEventEnabled(): Boolean = EventMessageHandler.Defaults.isEventEnabledDefault(this)

    open val isCancelableDialog: Boolean
        get() = true

    open val isCanceledOnTouchOutside: Boolean
        get() = false

    /**
     * Copied into the window's dim amount in onStart; 0 also clears the dim flag in setupWindow.
     */
    open val dimAmount: Float
        get() = 0.5f

    open val animationStyle: Int
        get() = when (this.gravity) {
            Gravity.LEFT, Gravity.START -> {
                R.style.base_dialog_left_animation
            }

            Gravity.RIGHT, Gravity.END -> {
                R.style.base_dialog_right_animation
            }

            Gravity.TOP -> {
                R.style.base_dialog_top_animation
            }

            Gravity.BOTTOM -> {
                R.style.base_dialog_bottom_animation
            }

            Gravity.CENTER -> {
                R.style.base_dialog_center_animation
            }

            else -> Int.MAX_VALUE
        }

    /**
     * Drives both animationStyle and the window gravity set in onStart.
     */
    open val gravity: Int
        get() = Gravity.CENTER

    override fun handleEvent(message: EventBusMessage<*>) {
        EventMessageHandler.Defaults.handleEventDefault(this, message)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun dispatchEventMessage(message: EventBusMessage<*>) {
        EventMessageHandler.Defaults.dispatchEventMessage(this, message)
    }

    override fun handleStickyEvent(message: EventBusMessage<*>) {
        EventMessageHandler.Defaults.handleStickyEventDefault(this, message)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    override fun dispatchStickyEventMessage(message: EventBusMessage<*>) {
        EventMessageHandler.Defaults.dispatchStickyEventMessage(this, message)
    }

    override fun onDismiss(dialog: DialogInterface) {
        dismissed = true
        super.onDismiss(dialog)
    }

    /**
     * Runs on every start, so size, position and dimming are reapplied each time the dialog
     * returns to the foreground.
     */
    override fun onStart() {
        super.onStart()
        // The window is laid out under the status bar with dark status bar icons and may extend
        // past the screen edges.
        dialog?.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        val window = dialog?.window
        val layoutParams = window?.attributes

        if (layoutParams != null) {
            val metrics = resources.displayMetrics
            layoutParams.dimAmount = this.dimAmount
            // A ratio within (0, 1] sizes the dialog relative to the display, otherwise the fixed size is used
            val widthRatio = this.widthRatio
            // For example, widthRatio 0.8 on a 1080-pixel display gives 864, while widthRatio 0 or
            // 1.5 uses getFixedWidth instead.
            val widthPixels =
                if (widthRatio <= 0 || widthRatio > 1) getFixedWidth() else (widthRatio * metrics.widthPixels).toInt()
            // MATCH_PARENT is replaced by the screen width minus one rather than passed through.
            layoutParams.width =
                if (widthPixels == ViewGroup.LayoutParams.MATCH_PARENT) ScreenUtils.getScreenWidth() - 1 else widthPixels

            val heightRatio = this.heightRatio
            // heightRatio 0.5 on a 2400-pixel display gives 1200; otherwise getFixedHeight is
            // used, which is WRAP_CONTENT by default.
            layoutParams.height =
                if (heightRatio <= 0 || heightRatio > 1) getFixedHeight() else (heightRatio * metrics.heightPixels).toInt()

            layoutParams.gravity = this.gravity
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                CutoutHelper.setCutoutMode(layoutParams, 1)
            }
            dialog?.window?.attributes = layoutParams
        }
    }

    open fun getFixedHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val window = dialog?.window
        val layoutParams = window?.attributes

        layoutParams?.windowAnimations = this.animationStyle
        dialog?.window?.attributes = layoutParams
        // The hooks run once per created view, after the animation is set; requireBinding throws
        // if inflation produced no binding.
        onViewReady(requireBinding())
        onViewBound(requireBinding())
    }

    fun getActivityResultLauncher(): ActivityResultLauncher<Intent>? {
        return activityResultLauncher
    }

    open val fragmentTag: String
        get() {
            // The runtime class name, so each subclass gets its own default tag but all instances
            // of one class share it.
            return this::class.java.getName()
        }

    open fun dismissSafely() {
        // dismissAllowingStateLoss avoids the exception raised after state is saved; anything else
        // thrown is swallowed.
        try {
            dismissed = true
            dismissAllowingStateLoss()
        } catch (ignore: Exception) {
        }
    }
}
