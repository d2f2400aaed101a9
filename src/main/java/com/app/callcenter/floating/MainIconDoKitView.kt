/*
 * Builds the draggable floating soft-phone icon, made of a status row showing the current
 * SoftPhoneStatus and a round-call row with stop and next actions. The view is subscribed to
 * EventBus from onCreate until onDestroy. It redraws on SoftPhoneStatus events and on
 * EventBusMessage type 40001. canShow decides for each activity whether the icon may appear.
 * Touches on the status row and on both round-call buttons go to touchProxy. Whenever both rows
 * end up hidden, it calls FloatingWindowHelper.showFloating.
 */
package com.app.callcenter.floating

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.app.base.bean.EventBusMessage
import com.app.callcenter.R
import com.app.callcenter.bean.SoftPhoneStatus
import com.app.callcenter.databinding.LayoutCallStatusWindowBinding
import com.app.callcenter.ui.call.CallLauncher
import helper.TitleStyleHelper
import com.app.common.util.getServiceProvider
import com.blankj.utilcode.util.ScreenUtils
import dokit.DoKitLayoutParams
import util.DensityUtils
import ext.clickWithDelay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import provider.AppService
import app.softphone.SoftPhoneManager
import app.upload.RoundCallManager
import settings.FeatureFlags

/**
 * 软电话图标
 */
class MainIconDoKitView : AbsDoKitView() {

    init {
        dragConfig.setEnabled(true)
    }

    /**
     * Initial offset is 100dp back from the value ScreenUtils.getScreenWidth() returns on x and 100dp on y. At density
     * 3, that is 300px on each axis.
     */
    override fun configLayoutParams(params: DoKitLayoutParams) {
        params.x = ScreenUtils.getScreenWidth() - DensityUtils.dpToInt(100)
        params.y = DensityUtils.dpToInt(100)
        params.anchor = DoKitLayoutParams.DEFAULT_ANCHOR
        params.gravity = params.anchor
    }

    private var binding: LayoutCallStatusWindowBinding? = null

    override fun onCreate(context: Context) {
        // EventBus throws when a subscriber registers twice, so this check lets onCreate run again
        // without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlerEventMessage(status: SoftPhoneStatus) {
        updateStatus(status)
    }

    override fun onResume() {
        super.onResume()
        if (isShowing) {
            refreshView()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlerEventMessage(event: EventBusMessage<*>) {
        if (event.type == 40001) {
            val call = RoundCallManager.getSession()
            // The round-call row appears only when the session holds a roundCallTaskCustomerId and
            // the soft phone is not in the Calling state; with no session, the row is hidden.
            val isShow = call?.roundCallTaskCustomerId !== null && SoftPhoneManager.status != SoftPhoneStatus.Calling
            binding?.roundCallLayout?.visibility = if (isShow) View.VISIBLE else View.GONE
            if (binding?.statusLayout?.isVisible == false && binding?.roundCallLayout?.isVisible == false) {
                FloatingWindowHelper.showFloating()
            }
        }
        // Runs for every message, whatever its type.
        getRootView()?.requestLayout()
    }

    override fun canShow(activity: Activity): Boolean {
        // Checks run in this order: the CallLauncher veto, then a visible SoftCallScreenDialog
        // fragment, then an active round-call session, which shows the icon even with the call
        // center feature off. Otherwise, both the feature flag and a non-null soft-phone status
        // are required. An activity that is not a FragmentActivity never counts as showing the
        // dialog.
        if (!CallLauncher.handleActivityCallback(activity)) return false
        val scene = activity as? FragmentActivity
        val isShowCallView = scene?.supportFragmentManager?.findFragmentByTag("SoftCallScreenDialog")?.isVisible == true
        if (isShowCallView) return false
        if (RoundCallManager.getSession() !== null) {
            return true
        }
        if (!FeatureFlags.isCallCenterEnabled()) {
            return false
        }
        if (SoftPhoneManager.status == null) {
            return false
        }
        return true
    }

    override fun createView(context: Context, view: FrameLayout): View {
        // Inflated without attaching to the container; the binding is kept because every later
        // update goes through it, and each update does nothing while it is null.
        val binding = LayoutCallStatusWindowBinding.inflate(LayoutInflater.from(context), view, false)
        this.binding = binding
        return binding.rootView
    }

    override fun onViewCreated(view: FrameLayout) {
        binding?.statusLayout?.setOnClickListener(::onCallButtonClick)
        // With no status yet, Connecting drives the icon, text and rotation, but the status row
        // stays hidden because its visibility reads SoftPhoneManager.status itself.
        updateStatus(SoftPhoneManager.status ?: SoftPhoneStatus.Connecting)
        binding?.stopRoundCallText?.clickWithDelay(func = {
            val config = RoundCallManager.getConfig()
            RoundCallManager.notifyFragmentMessage(config?.taskId)
        })
        binding?.nextRoundCallText?.clickWithDelay(func = {
            val service = getServiceProvider<AppService>()
            if (service?.canExitFollow() != true) {
                return@clickWithDelay
            }
            RoundCallManager.refreshUi()
        })
        // Each of these listeners passes the event to touchProxy and returns its result, so a drag
        // can start from the status row or from either round-call button.
        binding?.statusLayout?.setOnTouchListener(::onIconTouch)
        binding?.stopRoundCallText?.setOnTouchListener(::onTextTouch)
        binding?.nextRoundCallText?.setOnTouchListener(::onGroupTouch)
    }

    fun onIconTouch(view: View, event: MotionEvent): Boolean {
        return touchProxy.onTouchEvent(view, event)
    }

    fun onTextTouch(view: View, event: MotionEvent): Boolean {
        return touchProxy.onTouchEvent(view, event)
    }

    fun onGroupTouch(view: View, event: MotionEvent): Boolean {
        return touchProxy.onTouchEvent(view, event)
    }

    /**
     * 应用圆角样式
     */
    override fun applyCornerStyle(isExpanded: Boolean) {
        // Each array holds eight values, an x and a y radius for each of four corners. The
        // expanded form puts 16dp on the middle four values, while the collapsed form puts it on
        // the first two and the last two, so the rounded side flips.
        val radii = if (isExpanded) {
            floatArrayOf(
                DensityUtils.dp(0f), DensityUtils.dp(0f),
                DensityUtils.dp(16f), DensityUtils.dp(16f),
                DensityUtils.dp(16f), DensityUtils.dp(16f),
                DensityUtils.dp(0f), DensityUtils.dp(0f)
            )
        } else {
            floatArrayOf(
                DensityUtils.dp(16f), DensityUtils.dp(16f),
                DensityUtils.dp(0f), DensityUtils.dp(0f),
                DensityUtils.dp(0f), DensityUtils.dp(0f),
                DensityUtils.dp(16f), DensityUtils.dp(16f)
            )
        }
        val drawable = TitleStyleHelper.createCornerDrawable(Color.parseColor("#47000000"), radii)
        binding?.rootView?.background = drawable
    }

    /**
     * 应用默认背景
     */
    override fun applyDefaultBackground() {
        val drawable = TitleStyleHelper.createRoundDrawable(Color.parseColor("#47000000"), DensityUtils.dpToInt(16))
        binding?.rootView?.background = drawable
    }


    fun updateStatus(status: SoftPhoneStatus) {
        val call = RoundCallManager.getSession()
        val isShow = call?.roundCallTaskCustomerId !== null && SoftPhoneManager.status != SoftPhoneStatus.Calling
        binding?.roundCallLayout?.visibility = if (isShow) View.VISIBLE else View.GONE
        binding?.statusImage?.setImageResource(status.statusIcon)
        // Cleared first so that a rotation started by an earlier Connecting status stops when a
        // different status arrives; only Connecting restarts it.
        binding?.statusImage?.clearAnimation()
        if (status == SoftPhoneStatus.Connecting) {
            val animation = AnimationUtils.loadAnimation(getHostContext(), R.anim.animation_rotate)
            binding?.statusImage?.startAnimation(animation)
        }
        binding?.statusText?.text = status.statusName
        binding?.statusText?.setTextColor(status.textColor)
        // Visibility depends on the feature flag and the manager's current status, not on the
        // status argument.
        binding?.statusLayout?.visibility = if (FeatureFlags.isCallCenterEnabled() && SoftPhoneManager.status !== null) View.VISIBLE else View.GONE
        if (binding?.statusLayout?.isVisible == false && binding?.roundCallLayout?.isVisible == false) {
            FloatingWindowHelper.showFloating()
        }
    }

    private fun onCallButtonClick(view: View) {
        SoftPhoneManager.showCallScreenIfCalling()
    }

}
