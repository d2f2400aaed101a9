/*
 * Base activity for screens built on a view binding. onCreate optionally registers an
 * activity-result launcher, sets the binding root as content (under an optional header in a
 * vertical LinearLayout), styles the status bar, registers with EventBus and then calls
 * onViewReady followed by onViewBound. A creation that restores saved state instead relaunches
 * SplashActivity in a cleared task and finishes before those hooks run. onDestroy undoes the
 * EventBus registration and the launcher. Result and event handling go to EventMessageHandler's
 * defaults, and subclasses override the open members to change that.
 */
package com.app.base.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.app.base.bean.EventBusMessage
import com.blankj.utilcode.util.BarUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.asset.EventBusUtils
import app.asset.InputMethodLeakFixer
import util.ViewBindingInflater
import com.zendelia.rxk.ui.login.SplashActivity

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), EventMessageHandler<VB> {
    /**
     * NONE skips synchronization, so the binding must only be touched on the main thread; its
     * first access in onCreate inflates it.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ViewBindingInflater.inflate<VB>(this, layoutInflater) }

    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    open fun onResultReceived(resultCode: Int?, intent: Intent?) {
        EventMessageHandler.Defaults.onActivityResult(this, resultCode, intent)
    }

    open fun isStatusBarDark(): Boolean? {
        return EventMessageHandler.Defaults.defaultEnabled(this)
    }

    open val isActivityResultEnabled: Boolean
        get() = EventMessageHandler.Defaults.isActivityResultEnabled(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isActivityResultEnabled) {
            // AndroidX only allows registration before the activity is started, so it happens
            // here; with results disabled the launcher stays null.
            activityResultLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                ActivityResultCallback { result: ActivityResult? ->
                    onResultReceived(result?.resultCode, result?.data)
                })
        }
        val container = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }

        // An optional header view is stacked above the binding's root
        val header = createHeaderView(container)
        if (header == null) {
            setContentView(binding.root)
        } else {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the header keeps its own height and the
            // root takes the rest of the vertical column.
            container.addView(header, ViewGroup.LayoutParams(-1, -2))
            container.addView(binding.root, ViewGroup.LayoutParams(-1, -1))
            setContentView(container)
        }

        // The value of isStatusBarDark is passed as BarUtils' light-mode flag, null counts as
        // false, and the bar colour is then made fully transparent.
        BarUtils.setStatusBarLightMode(this, isStatusBarDark() ?: false)
        BarUtils.setStatusBarColor(this, Color.parseColor("#00FFFFFF"))
        if (isEventEnabled() && !EventBusUtils.isRegistered(this)) {
            EventBusUtils.register(this)
        }
        // Recreated by the system: restart the app from the splash screen
        if (savedInstanceState != null) {
            // The content view and EventBus registration are already in place here; finishing
            // leads to onDestroy, which unregisters again.
            val intent = Intent(this@BaseActivity, SplashActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
            return
        }
        try {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } catch (ignore: Exception) {
        }
        // Reached only on a fresh creation, so these hooks never run for a restored instance.
        onViewReady(binding)
        onViewBound(binding)
    }

    override fun onDestroy() {
        InputMethodLeakFixer().fixInputMethodLeak(this)
        super.onDestroy()
        if (isEventEnabled()) {
            EventBusUtils.unregister(this)
        }
        if (isActivityResultEnabled && activityResultLauncher != null) {
            activityResultLauncher?.unregister()
        }
    }

    /**
     * Returning null uses the binding root as the content view directly; a returned view must not
     * already have a parent, because onCreate adds it to parent.
     */
    abstract fun createHeaderView(parent: ViewGroup): View?

    override fun isEventEnabled(): Boolean = EventMessageHandler.Defaults.isEventEnabledDefault(this)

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

    /**
     * Sticky subscription: on registration EventBus also delivers the last sticky event posted for
     * the type, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    override fun dispatchStickyEventMessage(message: EventBusMessage<*>) {
        EventMessageHandler.Defaults.dispatchStickyEventMessage(this, message)
    }

    /**
     * Null when isActivityResultEnabled was false during onCreate.
     */
    fun getActivityResultLauncher(): ActivityResultLauncher<Intent>? {
        return activityResultLauncher
    }
}
