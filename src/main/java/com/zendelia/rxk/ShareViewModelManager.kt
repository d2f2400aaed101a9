package com.zendelia.rxk

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Hands out one ShareViewModelX per key, so a list page and the detail pages it opens (given the
 * same key) see the same data. The entry is dropped when the owner that created it is destroyed.
 */
object ShareViewModelManager {
    private val models = HashMap<String, ShareViewModelX>()

    fun getShareViewModel(key: String, owner: LifecycleOwner): ShareViewModelX =
        models[key] ?: ShareViewModelX().also { model ->
            models[key] = model
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // This removes the entry only if it is still this model. Only the creating
                    // owner's destruction drops it; owners that merely reuse it register nothing.
                    if (models[key] === model) models.remove(key)
                }
            })
        }
}
