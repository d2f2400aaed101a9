/*
 * Keeps one shared progress spinner per FragmentManager, counting show requests so overlapping
 * callers share one dialog. Each show raises the count, and only the first one creates the dialog
 * or reuses an attached one. Each hide lowers the count, and the last one schedules dismissal 400
 * ms later on the main-thread handler. A show arriving before that timer fires cancels it and
 * keeps the dialog up. The lifecycle-aware toggle also drops the entry for its manager when the
 * owner is destroyed.
 */
package com.app.base.util

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

object ProgressDialogManager {
    /**
     * An entry lives until its delayed dismissal runs or the lifecycle owner reaches ON_DESTROY.
     */
    private val dialogs: HashMap<FragmentManager, DialogHolder> = HashMap()
    /**
     * Built on the main looper, so the delayed dismissal runs on the UI thread.
     */
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Any exception from showing or hiding is swallowed.
     */
    fun toggleDialog(manager: FragmentManager, isShow: Boolean) {
        try {
            if (isShow) {
                showDialog(manager)
            } else {
                hideDialog(manager)
            }
        } catch (ignore: Exception) {
        }
    }

    // Show requests are reference-counted per FragmentManager.
    fun showDialog(manager: FragmentManager) {
        val holder = dialogs[manager]
        if (holder == null) {
            val newHolder = DialogHolder()
            newHolder.count = 1
            // Reuses a dialog already attached under the tag instead of adding a second one.
            val existing = manager.findFragmentByTag(FRAGMENT_TAG)
            val dialog = (existing as? ProgressLoadingDialog) ?: ProgressLoadingDialog.newInstance()
            newHolder.dialog = dialog
            try {
                newHolder.dialog?.show2(manager)
            } catch (ignore: Exception) {
            }
            // The holder is stored even if showing threw, so later hides still balance the count.
            dialogs[manager] = newHolder
        } else {
            // Example: after the last hide the count is 0 and a dismissal is pending, so a show
            // within 400 ms brings the count to 1 and cancels that dismissal.
            holder.count = holder.count + 1
            holder.dismissTask?.let { pending ->
                handler.removeCallbacks(pending)
            }
        }
    }

    // The last hide request dismisses the dialog after a short delay, so a quick re-show can cancel it.
    fun hideDialog(manager: FragmentManager) {
        // A hide with no matching show does nothing.
        val holder = dialogs[manager] ?: return
        // Example: with a count of 2, the first hide leaves 1 and the second schedules dismissal.
        if (holder.count <= 1) {
            holder.count = 0
            // With no dialog, nothing is posted and the holder stays in the map with a count of 0.
            holder.dialog?.let { dialog ->
                val task = Runnable { dismissDialog(manager, dialog) }
                holder.dismissTask = task
                handler.postDelayed(task, 400L)
            }
        } else {
            holder.count = holder.count - 1
        }
    }

    private fun dismissDialog(manager: FragmentManager, dialog: ProgressLoadingDialog) {
        // Removing the entry first means the next show builds a fresh holder.
        dialogs.remove(manager)
        try {
            dialog.dismissSafely()
        } catch (ignore: Exception) {
        }
    }

    /**
     * Synchronized on the ProgressDialogManager object.
     */
    @Synchronized
    fun toggleDialog(manager: FragmentManager?, lifecycleOwner: LifecycleOwner?, isShow: Boolean) {
        lifecycleOwner?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    try {
                        dialogs.remove(manager)
                    } catch (ignore: Exception) {
                    }
                }
            }
        })
        manager?.let { toggleDialog(it, isShow) }
    }

    /**
     * Same value as ProgressLoadingDialog.fragmentTag.
     */
    private const val FRAGMENT_TAG = "ProgressLoadingDialog"

    /** One FragmentManager's spinner: how many shows are open, and the pending dismissal. */
    class DialogHolder {
        /**
         * Number of open show requests, never below 0.
         */
        var count = 0
        var dialog: ProgressLoadingDialog? = null
        /**
         * Pending delayed dismissal, kept so a new show can remove it from the handler.
         */
        var dismissTask: Runnable? = null
    }
}
