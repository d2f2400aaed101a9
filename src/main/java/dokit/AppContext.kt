package dokit

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils

/**
 * The application the floating window runs in (set once by FloatingWindowHelper.init) and the
 * size of the window it floats over.
 */
object AppContext {
    private var app: Application? = null

    /**
     * This is the same object as FloatWindowState, reachable from here.
     */
    val floatWindowState = FloatWindowState

    fun setApplication(application: Application) {
        app = application
    }

    fun getApplication(): Application? = app

    /**
     * Until setApplication is called, this falls back to Utils.getApp().
     */
    fun get(): Context = app ?: Utils.getApp()

    fun getContext(): Context = get()
}
