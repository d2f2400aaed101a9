package com.zendelia.rxk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Hands out one ShareViewModelX per key to every owner that asks with that key (a list screen and
 * the detail screen it opens), and drops it when the last of those owners is destroyed.
 */
object ShareViewModelManager {
    private val models = HashMap<String, ShareViewModelX>()
    private val owners = HashMap<String, MutableSet<LifecycleOwner>>()

    fun getShareViewModel(key: String, owner: LifecycleOwner): ShareViewModelX {
        val model = models.getOrPut(key) { ShareViewModelX() }
        val keyOwners = owners.getOrPut(key) { HashSet() }
        if (keyOwners.add(owner)) {
            owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    keyOwners.remove(owner)
                    if (keyOwners.isEmpty() && owners[key] === keyOwners) {
                        owners.remove(key)
                        models.remove(key)
                    }
                }
            })
        }
        return model
    }
}
