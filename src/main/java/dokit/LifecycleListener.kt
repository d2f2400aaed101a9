package dokit

import android.app.Activity

/**
 * A manager of the floating views, driven by the activities' lifecycle.
 */
abstract class LifecycleListener {
    abstract fun showAllViews()

    abstract fun hideAllViews()

    /**
     * The activity may be null, and the fallback manager then does nothing.
     */
    abstract fun onActivityStarted(activity: Activity?)

    abstract fun removeMainIcon()

    abstract fun onActivityDestroyed(activity: Activity?)
}
