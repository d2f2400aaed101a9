/*
 * Keeps the floating main icon inside each activity's own content. Each started activity gets at
 * most one MainIconDoKitView, added to its content FrameLayout and placed with margins taken from
 * the view's layout params. Views are kept per activity in a map, shown or hidden together, and
 * destroyed when their activity is destroyed. removeMainIcon detaches and destroys the icons of
 * every activity.
 */
package dokit

import android.app.Activity
import android.widget.FrameLayout
import com.app.callcenter.floating.AbsDoKitView
import com.app.callcenter.floating.MainIconDoKitView

/**
 * Shows the floating views inside each activity's own content instead of an overlay window, for
 * when the system window cannot be used.
 */
class FallbackViewManager : LifecycleListener() {
    private val views = HashMap<Activity, MutableList<AbsDoKitView>>()

    override fun showAllViews() {
        views.values.flatten().forEach { it.show() }
    }

    override fun hideAllViews() {
        views.values.flatten().forEach { it.hide() }
    }

    override fun onActivityStarted(activity: Activity?) {
        if (activity == null) return
        // The list is created even if the icon is then refused, so the activity stays in the map
        // until it is destroyed.
        val list = views.getOrPut(activity) { ArrayList() }
        // Starting the same activity again does not add a second icon.
        if (list.any { it is MainIconDoKitView }) return
        val view = MainIconDoKitView()
        if (!view.canShow(activity)) return
        view.performCreate(activity)
        // Without layout params, the created view is neither added to the content nor kept in the
        // list.
        val params = view.layoutParams() ?: return
        val content = activity.findViewById<FrameLayout>(android.R.id.content)
        content.addView(view.contentView(), FrameLayout.LayoutParams(params.width, params.height).apply {
            gravity = params.gravity
            leftMargin = params.x
            topMargin = params.y
        })
        list.add(view)
        view.onAttached()
    }

    override fun removeMainIcon() {
        for (list in views.values) {
            // filter builds a new list first, so removing from list inside forEach does not
            // disturb the iteration.
            list.filter { it is MainIconDoKitView }.forEach {
                (it.contentView()?.parent as? FrameLayout)?.removeView(it.contentView())
                it.performDestroy()
                list.remove(it)
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity?) {
        views.remove(activity)?.forEach { it.performDestroy() }
    }
}
