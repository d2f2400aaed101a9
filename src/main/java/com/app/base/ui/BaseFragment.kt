/*
 * Fragment base that inflates a view binding, treats the empty binding type as having no layout,
 * and runs onViewReady followed by onViewBound through loadData. Without lazy loading, loadData
 * runs from onViewCreated; with isLazyLoad it runs from the first onResume of the instance
 * instead. EventBus registration spans onCreateView to onDestroyView, the result launcher spans
 * onCreate to onDestroy, and the binding is dropped one main-loop pass after the view is
 * destroyed.
 */
package com.app.base.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.app.base.bean.EventBusMessage
import com.app.base.databinding.BaseEmptyBindingBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.asset.EventBusUtils
import util.ViewBindingInflater

abstract class BaseFragment<VB : ViewBinding?> : Fragment(), EventMessageHandler<VB> {
    protected var binding: VB? = null
    /**
     * When true, loadData waits for the first onResume instead of onViewCreated.
     */
    open val isLazyLoad = false
    val mainHandler by lazy(FragmentMainHandlerSupplier)
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Set on the first lazy load and never reset, so lazy hooks run once per instance even if the
     * view is later recreated.
     */
    private var loaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isActivityResultEnabled) {
            activityResultLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                ActivityResultCallback { result: ActivityResult? ->
                    onResultReceived(if (result == null) null else result.resultCode, result?.data)
                })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registered before inflation, so a fragment without a layout still receives events.
        if (isEventEnabled() && !EventBusUtils.isRegistered(this)) {
            EventBusUtils.register(this)
        }
        binding = ViewBindingInflater.inflate(this, inflater, container, false)
        // The empty binding marks a fragment without its own layout
        if (binding is BaseEmptyBindingBinding) {
            binding = null
        }
        // A null return gives the fragment no view; the fragment manager then skips onViewCreated,
        // and loadData, reached only from onResume with lazy loading, skips both hooks.
        return (if (binding == null) null else (binding as? ViewBinding)?.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isActivityResultEnabled && activityResultLauncher != null) {
            activityResultLauncher?.unregister()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared on the next main-loop pass so pending view work can still use it
        val destroyedBinding = binding
        // The identity check leaves untouched a binding from a view recreated before this runs.
        mainHandler.post { if (binding === destroyedBinding) binding = null }
        if (isEventEnabled()) {
            EventBusUtils.unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // The view exists by onResume, so binding is set here unless the layout is the empty one.
        if (isLazyLoad && !loaded) {
            loaded = true
            loadData()
        }
    }

    open fun onResultReceived(resultCode: Int?, intent: Intent?) {
        EventMessageHandler.Defaults.onActivityResult(this, resultCode, intent)
    }

    open val isActivityResultEnabled: Boolean
        get() = EventMessageHandler.Defaults.isActivityResultEnabled(this)

    override fun isEventEnabled(): Boolean = EventMessageHandler.Defaults.isEventEnabledDefault(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!this.isLazyLoad) {
            loadData()
        }
    }

    fun loadData() {
        // Both hooks are skipped when there is no binding, as for the empty layout or after the
        // binding has been cleared.
        if (binding != null) {
            onViewReady(requireBinding())
        }
        if (binding != null) {
            onViewBound(requireBinding())
        }
    }

    /**
     * Throws NullPointerException when binding is null.
     */
    fun requireBinding(): VB {
        return binding!!
    }

    override fun handleEvent(message: EventBusMessage<*>) {
        EventMessageHandler.Defaults.handleEventDefault(this, message)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun dispatchEventMessage(message: EventBusMessage<*>) {
        EventMessageHandler.Defaults.dispatchEventMessage(this, message)
    }

    override fun handleStickyEvent(message: EventBusMessage<*>) {
        EventMessageHandler.Defaults.handleStickyEventDefault(this, message)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    override fun dispatchStickyEventMessage(message: EventBusMessage<*>) {
        EventMessageHandler.Defaults.dispatchStickyEventMessage(this, message)
    }

    fun getActivityResultLauncher(): ActivityResultLauncher<Intent>? {
        return activityResultLauncher
    }
}
