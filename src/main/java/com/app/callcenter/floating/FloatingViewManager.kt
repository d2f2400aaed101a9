/*
 * Keeps one shared manager that forwards app foreground/background events and activity resume,
 * pause and destroy events to a view manager. That view manager is created on first use, either
 * FallbackViewManager or SystemDoKitViewManager, depending on FloatWindowState.useFallbackManager
 * at that moment. Floating-view positions are cached per tag in a companion map that lasts for the
 * whole process; getPosInfo fills it from PosStorage on demand, and savePosition writes to both
 * the map and storage. A second map holds LastPosInfo values per key, which callers put, read and
 * remove themselves.
 */
package com.app.callcenter.floating

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import androidx.collection.ArrayMap
import com.blankj.utilcode.util.ScreenUtils
import dokit.AppContext
import dokit.FallbackViewManager
import dokit.FloatWindowState
import dokit.FloatingLifecycle
import dokit.LastPosInfo
import dokit.LifecycleListener
import dokit.PosInfo
import upload.PosStorage

class FloatingViewManager : FloatingLifecycle {

    companion object {
        val instance: FloatingViewManager by lazy { FloatingViewManager() }

        private val tagPositions = ArrayMap<String, PosInfo>()
    }

    override fun onForeground() {
        getViewManager().showAllViews()
    }

    override fun onBackground() {
        getViewManager().hideAllViews()
    }

    private var viewManager: LifecycleListener? = null

    interface PosChangeListener {
        fun onPosChanged(oiView: AbsDoKitView)
    }

    private val lastPosInfos = ArrayMap<String, LastPosInfo>()

    fun setPosChangeListener(listener: PosChangeListener?) {
        listener?.let {
            // Only takes effect once getViewManager has created a SystemDoKitViewManager; before
            // that, or while the fallback manager is in use, the listener is dropped.
            if (!FloatWindowState.useFallbackManager && viewManager is SystemDoKitViewManager) {
                (viewManager as? SystemDoKitViewManager)?.addListener(listener)
            }
        }
    }

    /**
     * activity resumed
     */
    fun notifyActivityResumed(activity: Activity?) {
        activity?.let {
            getViewManager().onActivityStarted(activity)
        }
    }

    fun notifyActivityPaused() {
        getViewManager().removeMainIcon()
    }

    /**
     * Synchronized so that concurrent first calls create only one manager; the fallback-or-system
     * choice is fixed by the first call, and later flag changes do not replace it.
     */
    @Synchronized
    fun getViewManager(): LifecycleListener {
        viewManager?.let {
            return it
        }
        val manager = if (FloatWindowState.useFallbackManager) {
            FallbackViewManager()
        } else {
            SystemDoKitViewManager()
        }
        viewManager = manager
        return manager
    }

    /*---------------------------------------------- tag position ----------------------------------------------*/

    fun getPosInfo(tag: String): PosInfo? {
        var posInfo = tagPositions[tag]
        if (posInfo == null) {
            val pos = PosStorage.loadPosition(tag)
            val x = pos.first
            val y = pos.second
            // A stored (0, 0) counts as no saved position: null is returned and nothing is cached,
            // so the next call reads storage again.
            if (x == 0 && y == 0) {
                return null
            }
            val portrait = Point()
            val landscape = Point()
            portrait.x = x
            portrait.y = y
            // Loaded values are always treated as portrait: a stored (120, 480) gives orientation
            // 1, portrait (120, 480) and landscape (0, 0).
            posInfo = PosInfo(1, portrait, landscape)
            tagPositions[tag] = posInfo
        }
        return posInfo
    }

    fun getLastPosInfo(key: String): LastPosInfo? {
        return lastPosInfos[key]
    }

    fun getWindowManager(): WindowManager {
        return AppContext.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    fun setSystemPosChangeListener(listener: PosChangeListener?) {
        listener?.let {
            // Uses the same guard as setPosChangeListener, but this one removes the listener
            // instead of adding it.
            if (!FloatWindowState.useFallbackManager && viewManager is SystemDoKitViewManager) {
                (viewManager as SystemDoKitViewManager).removeListener(listener)
            }
        }
    }

    fun removeLastPosInfo(key: String) {
        lastPosInfos.remove(key)
    }

    fun savePosition(tag: String, x: Int, y: Int) {
        val portrait = Point()
        val landscape = Point()
        val orientation: Int
        // Only the point for the current orientation gets the coordinates; in landscape, (300, 50)
        // yields orientation 2, landscape (300, 50) and portrait (0, 0).
        if (ScreenUtils.isPortrait()) {
            orientation = 1
            portrait.x = x
            portrait.y = y
        } else {
            orientation = 2
            landscape.x = x
            landscape.y = y
        }
        val posInfo = tagPositions[tag]
        if (posInfo == null) {
            tagPositions[tag] = PosInfo(orientation, portrait, landscape)
        } else {
            posInfo.setOrientation(orientation)
            posInfo.setPortrait(portrait)
            posInfo.setLandscape(landscape)
        }
        // Storage receives the raw x and y without the orientation.
        PosStorage.savePosition(tag, x, y)
    }

    fun putLastPosInfo(key: String, lastDoKitViewPosInfo: LastPosInfo) {
        lastPosInfos[key] = lastDoKitViewPosInfo
    }

    override fun onActivityDestroyed(activity: Activity?) {
        activity?.let {
            getViewManager().onActivityDestroyed(activity)
        }
    }
}
