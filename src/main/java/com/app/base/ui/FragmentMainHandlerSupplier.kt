/*
 * Creates a Handler on the main looper as the lazy initializer for BaseFragment's mainHandler, so
 * its posts run on the main thread.
 */
package com.app.base.ui

import android.os.Handler
import android.os.Looper

internal object FragmentMainHandlerSupplier : Function0<Handler> {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
