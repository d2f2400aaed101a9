/*
 * Wires the floating soft-phone icon into the app. init registers activity lifecycle callbacks and
 * an app status listener, both of which forward events to FloatingViewManager.instance.
 * showFloating and hideFloating go straight to FloatWindowController instead. None of the
 * lifecycle forwarding happens until init has run.
 */
package com.app.callcenter.floating

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import dokit.AppContext

/**
 * 软电话图标管理
 */
object FloatingWindowHelper {

    @JvmStatic
    fun showFloating() {
        FloatWindowController.INSTANCE.show()
    }

    @JvmStatic
    fun hideFloating() {
        FloatWindowController.INSTANCE.disable()
    }

    fun init(application: Application) {
        // An application already stored in AppContext ends init early, so repeated calls do not
        // register the callbacks and the listener a second time.
        if (AppContext.getApplication() != null) {
            return
        }
        AppContext.setApplication(application)
        application.registerActivityLifecycleCallbacks(FloatingLifecycleCallbacks())
        AppUtils.registerAppStatusChangedListener(AppStatusListener())
    }

    class FloatingLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            FloatingViewManager.instance.onActivityDestroyed(activity)

        }

        override fun onActivityResumed(activity: Activity) {
            val decorView = activity.window.decorView
            // Posted so the size is read after the decor view has been laid out; reading width and
            // height directly in onResume can give 0 the first time the activity is shown.
            decorView.post {
                updateViewSize(decorView)
            }
            FloatingViewManager.instance.notifyActivityResumed(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            FloatingViewManager.instance.notifyActivityPaused()
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        /**
         * Stores the decor view's pixel width and height in the shared float window state.
         */
        private fun updateViewSize(view: View) {
            AppContext.floatWindowState.set(view.width, view.height)
        }
    }

    class AppStatusListener : Utils.OnAppStatusChangedListener {

        /**
         * Forwards to the manager's onForeground, which shows all views; onBackground forwards to
         * its onBackground, which hides them.
         */
        override fun onForeground(activity: Activity?) {
            FloatingViewManager.instance.onForeground()
        }

        override fun onBackground(activity: Activity?) {
            FloatingViewManager.instance.onBackground()
        }
    }
}
