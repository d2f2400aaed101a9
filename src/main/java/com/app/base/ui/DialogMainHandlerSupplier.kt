/*
 * Creates a Handler on the main looper as the lazy initializer for BaseDialog's mainHandler.
 */
package com.app.base.ui

import android.os.Handler
import android.os.Looper

internal object DialogMainHandlerSupplier : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
