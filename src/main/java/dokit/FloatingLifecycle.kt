package dokit

import android.app.Activity

/**
 * What the floating window follows of the app: going to the foreground or background, and an
 * activity going away.
 */
interface FloatingLifecycle {
    fun onForeground()

    fun onBackground()

    /**
     * The activity may be null.
     */
    fun onActivityDestroyed(activity: Activity?)
}
