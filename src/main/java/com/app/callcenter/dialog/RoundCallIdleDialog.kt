package com.app.callcenter.dialog

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.app.base.ui.CommonBaseDialog
import com.app.base.vm.EmptyViewModel
import com.app.base.vm.BaseViewModel
import com.app.callcenter.databinding.DialogRoundCallIdleBinding
import app.upload.RoundCallManager
import com.app.common.util.getServiceProvider
import provider.AppService
import util.StringUtils
import ext.throttleClick

/**
 * Every action button reports the current selected state of autoCallText to its listener and then
 * dismisses the dialog, while closeImage dismisses without calling any listener.
 */
class RoundCallIdleDialog : CommonBaseDialog<EmptyViewModel, DialogRoundCallIdleBinding>() {

    companion object {
        fun newInstance(
            name: String,
            phone: String
        ): RoundCallIdleDialog {
            val dialog = RoundCallIdleDialog()
            dialog.arguments = Bundle().apply {
                putString("name", name)
                putString("phone", phone)
            }
            return dialog
        }
    }

    override val widthRatio get() = 0.85f

    /**
     * 挂断回调
     */
    private var onEndCall: ((Boolean) -> Unit)? = null

    /**
     * 呼叫上一个客户
     */
    private var onCallLast: ((Boolean) -> Unit)? = null

    /**
     * 立刻呼叫客户
     */
    private var onCallNow: ((Boolean) -> Unit)? = null

    /**
     * Both values are read lazily from the arguments Bundle and are null if the arguments or the
     * key are missing.
     */
    val name by lazy { arguments?.getString("name") }
    val phone by lazy { arguments?.getString("phone") }

    override val viewModel: EmptyViewModel by viewModels()

    fun provideViewModel(): EmptyViewModel = viewModel

    override val isCanceledOnTouchOutside get() = false
    override fun observeViewModel(viewModel: BaseViewModel) {}

    /**
     * Every handler goes through throttleClick rather than a plain click listener.
     */
    override fun onViewBound(viewBinding: DialogRoundCallIdleBinding) = with(viewBinding) {
        closeImage.throttleClick {
            dismiss()
        }
        endCallText.throttleClick {
            onEndCall?.invoke(autoCallText.isSelected)
            dismiss()
        }
        callLastText.throttleClick {
            onCallLast?.invoke(autoCallText.isSelected)
            dismiss()
        }
        callNowText.throttleClick {
            onCallNow?.invoke(autoCallText.isSelected)
            dismiss()
        }
        // Tapping only flips the selection; the other buttons and the countdown read it at the
        // moment they fire.
        autoCallText.throttleClick {
            autoCallText.isSelected = !autoCallText.isSelected
        }
        // Does nothing when the session has no customer id, the same check that hides rightImage
        // in onViewReady.
        clickAreaView.throttleClick {
            val customerId = StringUtils.nullToEmpty(RoundCallManager.getSession()?.customerId)
            if (StringUtils.isEmpty(customerId)) {
                return@throttleClick
            }
            // 线索客户使用单独的 id
            val isClue = RoundCallManager.getSession()?.clue ?: false
            // A missing session or a null clue flag counts as non-clue and selects the second
            // fixed value.
            val appId = if (isClue) "72e0835b50ba4e16ac8f0ce10a000706" else "9c99f25a97f34da4858ea60c8adb8d"
            getServiceProvider<AppService>()?.openCustomerDetail(requireContext(), appId, customerId)
        }
    }

    override fun onViewReady(viewBinding: DialogRoundCallIdleBinding) = with(viewBinding) {
        // observeForever is not bound to a lifecycle, so the removeObserver call in onDestroy is
        // what detaches this listener.
        RoundCallManager.tickLiveData.observeForever(countdownListener)
        val customerId = StringUtils.nullToEmpty(RoundCallManager.getSession()?.customerId)
        rightImage.isVisible = !StringUtils.isEmpty(customerId)
        nameText.text = name
        phoneText.text = phone
        // Auto-call starts selected only when the config's noIntervalTime is true; a null config
        // leaves it unselected.
        autoCallText.isSelected = RoundCallManager.getConfig()?.noIntervalTime == true
    }

    // MARK: - Countdown
    private val countdownListener = androidx.lifecycle.Observer<Pair<*, *>?> { pair ->
        if (pair != null) {
            // The tick pair must hold an Int second count and a Boolean finished flag, or these
            // casts throw ClassCastException.
            val sec = pair.first as Int
            val isFinish = pair.second as Boolean
            // For example, a tick of 5 shows "5S".
            requireBinding().timeText.text = "${sec}S"
            // When the countdown finishes, it acts like tapping callNowText.
            if (isFinish) {
                onCallNow?.invoke(requireBinding().autoCallText.isSelected)
                dismiss()
            }
        }
    }

    /**
     * Each setter returns this so calls can chain after newInstance, for example newInstance(name,
     * phone).setOnCallNowListener { }.setOnEndCallListener { }.
     */
    fun setOnCallLastListener(listener: ((Boolean) -> Unit)?): RoundCallIdleDialog {
        onCallLast = listener
        return this
    }

    fun setOnCallNowListener(listener: ((Boolean) -> Unit)?): RoundCallIdleDialog {
        onCallNow = listener
        return this
    }

    fun setOnEndCallListener(listener: ((Boolean) -> Unit)?): RoundCallIdleDialog {
        onEndCall = listener
        return this
    }

    override fun onDestroy() {
        super.onDestroy()
        RoundCallManager.tickLiveData.removeObserver(countdownListener)
        // Destroying the dialog stops the manager's timer no matter which button closed it.
        RoundCallManager.stopTimer()
    }
}
