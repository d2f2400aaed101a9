/*
 * Records which runnables have been handed to which views, grouped by the LifecycleOwner that is
 * each view's context. The first addCallback for an owner creates a RunnableLifecycle for it,
 * stores it in the registry and attaches it as a lifecycle observer. On ON_DESTROY it removes
 * every recorded runnable from its view, clears the map and drops the owner from the registry.
 * addCallback only records a runnable and does not post it.
 */
package com.app.base.util

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

// Tracks runnables posted to views so they can be removed when the owning screen is destroyed.
class RunnableLifecycle(
    private var owner: LifecycleOwner,
    var runnables: HashMap<View, HashSet<Runnable>>
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onActivityDestory() {
        // Runs removeCallbacks on each view for each runnable recorded against it.
        runnables.forEach { entry ->
            entry.value.forEach { runnable ->
                entry.key.removeCallbacks(runnable)
            }
        }
        runnables.clear()
        // Dropping the owner means a later addCallback for it creates and registers a new
        // observer.
        removeOwner(owner)
    }

    companion object {
        /**
         * Holds at most one observer per LifecycleOwner.
         */
        private val registry = HashMap<LifecycleOwner, RunnableLifecycle>()

        fun addCallback(view: View, runnable: Runnable) {
            if (view.context == null) {
                return
            }
            // A view whose context is not a LifecycleOwner is ignored, so its runnables are never
            // recorded.
            if (view.context !is LifecycleOwner) {
                return
            }

            val owner = view.context as LifecycleOwner
            val current = registry[owner] ?: run {
                val runnables = HashMap<View, HashSet<Runnable>>()
                val holder = RunnableLifecycle(owner, runnables)
                registry[owner] = holder
                // Happens only when the owner is first seen, so each owner gets one observer.
                owner.lifecycle.addObserver(holder)
                holder
            }

            val callbacks = current.runnables[view] ?: run {
                val set = HashSet<Runnable>()
                current.runnables[view] = set
                set
            }
            // Being a set, it keeps a runnable added twice for one view as a single entry.
            callbacks.add(runnable)
        }

        fun removeViewCallbacks(view: View) {
            if (view.context !is LifecycleOwner) {
                return
            }

            val holder = registry[view.context as LifecycleOwner]?.runnables
            holder?.get(view)?.forEach { runnable ->
                view.removeCallbacks(runnable)
            }
            // Forgets the view after removing its pending runnables, and leaves the owner's
            // observer in place.
            holder?.remove(view)
        }

        private fun removeOwner(owner: LifecycleOwner) {
            registry.remove(owner)
        }
    }
}
