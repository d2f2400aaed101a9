/*
 * Defines how a screen or dialog receives EventBus messages on the main thread. Its nested
 * Defaults object holds the shared fallback logic for implementers, and each helper takes the
 * handler as a parameter. The two dispatch helpers pass a plain or sticky message on to
 * handleEvent or handleStickyEvent, but only when isEventEnabled returns true.
 */
package com.app.base.ui

import android.content.Intent
import androidx.viewbinding.ViewBinding
import com.app.base.bean.EventBusMessage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * VB is the view-binding type that onViewBound and onViewReady receive, and it may be nullable.
 */
interface EventMessageHandler<VB : ViewBinding?> {
    fun handleEvent(message: EventBusMessage<*>)

    fun handleStickyEvent(message: EventBusMessage<*>)

    fun onViewBound(viewBinding: VB)

    fun onViewReady(viewBinding: VB)

    fun isEventEnabled(): Boolean

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dispatchEventMessage(message: EventBusMessage<*>)

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun dispatchStickyEventMessage(message: EventBusMessage<*>)

    object Defaults {
        fun needsBinding(handler: EventMessageHandler<*>) = false

        // Returns false, so a host using this default never has its handleEvent or
        // handleStickyEvent reached through the dispatch helpers.
        fun isEventEnabledDefault(handler: EventMessageHandler<*>) = false

        fun handleEventDefault(handler: EventMessageHandler<*>, message: EventBusMessage<*>) {
        }

        fun handleStickyEventDefault(handler: EventMessageHandler<*>, message: EventBusMessage<*>) {
        }

        fun defaultEnabled(handler: EventMessageHandler<*>): Boolean? = true

        fun isActivityResultEnabled(handler: EventMessageHandler<*>) = false

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun <VB : ViewBinding?> dispatchEventMessage(host: EventMessageHandler<VB>, message: EventBusMessage<*>) {
            // Disabled hosts drop the message silently.
            if (host.isEventEnabled()) {
                host.handleEvent(message)
            }
        }

        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        fun <VB : ViewBinding?> dispatchStickyEventMessage(host: EventMessageHandler<VB>, message: EventBusMessage<*>) {
            if (host.isEventEnabled()) {
                host.handleStickyEvent(message)
            }
        }

        fun onActivityResult(handler: EventMessageHandler<*>, requestCode: Int?, data: Intent?) {
        }
    }
}
