/*
 * Keeps the floating views placed in the system window. Each activity start asks showPage for the
 * main icon. showPage skips a class that is already held, builds the view, adds it to the shared
 * window manager and tells position listeners. removeViewByTag takes a view off the window and
 * destroys it. The views list is the record of what is attached.
 */
package com.app.callcenter.floating

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.WindowManager
import dokit.AppContext
import dokit.FloatWindowState
import dokit.LifecycleListener
import dokit.PageIntent
import dokit.tagName
import com.app.callcenter.floating.FloatingViewManager
import com.app.callcenter.floating.FloatingViewManager.PosChangeListener

internal class SystemDoKitViewManager : LifecycleListener() {
    val views: MutableList<AbsDoKitView> by lazy {
        ArrayList<AbsDoKitView>()
    }

    val listeners: MutableList<PosChangeListener> by lazy {
        ArrayList<PosChangeListener>()
    }

    val context: Context
        get() = AppContext.get()

    /**
     * Taken once at construction; every add and remove below goes through this one window manager.
     */
    private val windowManager: WindowManager = FloatingViewManager.instance.getWindowManager()

    override fun showAllViews() {
        for (view in views) {
            view.show()
        }
    }

    override fun hideAllViews() {
        for (view in views) {
            view.hide()
        }
    }

    override fun onActivityStarted(activity: Activity?) {
        if (activity == null) {
            return
        }
        // Repeated starts add nothing more, because showPage returns early once a main icon
        // instance is held.
        showPage(PageIntent(MainIconDoKitView::class.java))
    }

    override fun removeMainIcon() {
        removeViewByTag(MainIconDoKitView::class.tagName())
    }

    fun addListener(listener: PosChangeListener) {
        listeners.add(listener)
    }

    fun showPage(pageIntent: PageIntent) {
        try {
            for (view in views) {
                // isInstance also matches subclasses of the target class.
                if (pageIntent.targetClass.isInstance(view)) {
                    return
                }
            }
            // Built by reflection with the no-argument constructor before the activity check; a
            // failure here lands in the outer catch.
            val doKitBaseView = pageIntent.targetClass.newInstance() as AbsDoKitView
            val activity = pageIntent.activity ?: return
            if (!doKitBaseView.canShow(activity)) {
                return
            }
            // Added before performCreate and addView so that the inner catch can drop it again and
            // rethrow, leaving no entry for a view that never reached the window.
            views.add(doKitBaseView)
            try {
                doKitBaseView.performCreate(context)
                windowManager.addView(doKitBaseView.contentView(), doKitBaseView.layoutParams())
            } catch (e: Exception) {
                views.remove(doKitBaseView)
                throw e
            }
            doKitBaseView.onAttached()
            // When muted, the view is still shown but no listener is told.
            if (!FloatWindowState.muted) {
                for (listener in listeners) {
                    listener.onPosChanged(doKitBaseView)
                }
            }
        } catch (e: Exception) {
            // Errors are only printed; the caller gets no result or signal.
            e.printStackTrace()
        }
    }

    override fun onActivityDestroyed(activity: Activity?) {

    }

    fun removeViewByTag(tag: String) {
        if (TextUtils.isEmpty(tag)) {
            return
        }

        val iterator = views.iterator()
        while (iterator.hasNext()) {
            val doKitBaseView = iterator.next()
            if (tag == doKitBaseView.tag()) {
                // Only the first view with a matching tag is removed: first from the window, then
                // destroyed, then dropped through the iterator so the list can change during the
                // loop.
                windowManager.removeView(doKitBaseView.contentView())
                doKitBaseView.performDestroy()
                iterator.remove()
                break
            }
        }
    }

    fun removeListener(listener: PosChangeListener) {
        listeners.remove(listener)
    }

}
