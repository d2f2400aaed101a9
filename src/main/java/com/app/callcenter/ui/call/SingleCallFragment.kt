package com.app.callcenter.ui.call

import android.graphics.Color
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import calling.CallModeManager
import com.app.base.databinding.BaseEmptyBindingBinding
import com.app.callcenter.CallViewModel
import com.app.common.bean.ServerResponseCode
import com.app.common.dialog.CommonAlertDialog
import service.AppService
import softphone.SoftPhoneManager
import strings.nonNull
import strings.orDefault
import toast.ToastUtils
import util.getServiceProvider

/**
 * Headless call fragment: it is added without a view and drives the call flow through
 * CallViewModel observers and the base class's permission and dial hooks.
 */
class SingleCallFragment : BaseCallFragment<CallViewModel>() {

    companion object {
        /**
         * 获取或创建 SingleCallFragment 实例
         */
        fun obtain(manager: FragmentManager): SingleCallFragment {
            val tag = "SingleCallFragment"
            val existing = manager.findFragmentByTag(tag)
            // Reuse the instance registered under the tag so repeated launches share one fragment
            // instead of stacking duplicates.
            return if (existing is SingleCallFragment) {
                existing
            } else {
                SingleCallFragment().also { fragment ->
                    manager.beginTransaction().add(fragment, tag).commitAllowingStateLoss()
                    // Run the add at once so bindCustomer, called right after, works on a fragment
                    // that is already attached and can reach its view model.
                    manager.executePendingTransactions()
                }
            }
        }
    }

    override val viewModel: CallViewModel by viewModels()

    override fun BaseEmptyBindingBinding.onBindingCreated() {
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // 观察回拨
        viewModel.callRecordUrlLiveData.observeForever { phone ->
            if (phone.contains("*")) {
                // A number containing "*" is masked and must not be dialed.
                ToastUtils.showHint("号码脱敏，禁止拨打电话")
            } else {
                targetNumber = phone
                startCall()
            }
        }

        // 观察呼叫检查结果
        viewModel.callTypeLiveData.observeForever { response ->
            val (code, data) = response
            // Any non-success code or a null body is dropped without feedback; only a missing SIP
            // line shows a toast.
            if (code == ServerResponseCode.SUCCESS.code && data != null) {
                val line = sipLine
                if (line != null) {
                    SoftPhoneManager.makeCall(
                        callerNumber = callerNumber,
                        simSlotLabel = simSlotLabel,
                        gcId = data.gcId,
                        line = line,
                        linkName = data.linkName,
                        phoneNumber = nonNull(targetNumber),
                        desensitizedPhone = data.desensitizePhoneNum,
                        companyName = data.enterpriseName,
                        callsid = -1,
                        followRecordSwitch = followRecordRequired,
                        customer = isFromCustomer
                    )
                } else {
                    ToastUtils.showToast("拨号失败")
                }
            }
        }

        // 观察录音权限
        viewModel.recordPathLiveData.observeForever { (hasRecordPermission, errorMsg) ->
            if (hasRecordPermission) {
                requestCallPermissions()
            } else {
                CommonAlertDialog().withTitle("提示")
                    .addContent(orDefault(errorMsg, "拨打失败，请稍后再试"))
                    .setCanceledOnTouchOutside(false)
                    .addActions("知道了") { }
                    .show2(childFragmentManager)
            }
        }

        // 观察跟进状态
        viewModel.followWriteLiveData.observeForever { isFollow ->
            followRecordRequired = isFollow
            updateCallState()
        }
    }

    // 判断是否是来自客户
    private var isFromCustomer: Boolean = false

    // 是否必须写跟进记录
    private var followRecordRequired: Boolean = false

    // 是否是邀请模式
    private var isInviteMode: Boolean = false

    /**
     * 执行呼叫
     */
    private fun startCall() {
        // SIM mode goes through the view model; otherwise the base class dials directly.
        if (CallModeManager.isSimCallMode()) {
            viewModel.placeSimCall()
        } else {
            callDirectly()
        }
    }

    /**
     * 更新通话状态
     */
    private fun updateCallState() {
        // Missing line fields fall back to "", 0 or null; a blank caller number marks the caller
        // as masked.
        viewModel.prepareCallRequest(
            isInviteMode = isInviteMode,
            lineId = nonNull(sipLine?.lineId),
            serverType = sipLine?.serverType ?: 0,
            callerNumber = callerNumber,
            maskedCallerNumber = callerNumber.isBlank(),
            simSlotLabel = simSlotLabel,
            feeFlag = sipLine?.feeFlag,
            targetNumber = targetNumber,
            allUsedFlag = sipLine?.allUsedFlag
        )
    }

    /**
     * 检查业务员是否有拨打电话权限
     */
    override fun onCallNumberDialed(callerNumber: String?) {
        // The permission hint is attached only when this.callerNumber is empty; otherwise no
        // callback is passed.
        val onCheckResult: ((Boolean) -> Unit)? = if (this.callerNumber.isEmpty()) {
            { state ->
                if (state) {
                    CommonAlertDialog.newInstance()
                        .addContent("请开通新建客户权限", Color.parseColor("#333333"))
                        .setCanceledOnTouchOutside(false)
                        .addButton("我知道了") { }
                        .show2(childFragmentManager)
                }
            }
        } else {
            null
        }

        // The parameter callerNumber shadows the field; the field is passed as the third argument
        // and the parameter after targetNumber.
        if (!callerNumber.isNullOrBlank()) {
            val appId = if (isFromCustomer) {
                "72e0835b50ba4e16ac8f0ce10a000706"
            } else {
                "9c99f25a97f34da4858ea60c8adb8d"
            }
            // 开始拨号
            getServiceProvider<AppService>()?.startCall(
                requireContext(),
                appId,
                this.callerNumber,
                null,
                targetNumber,
                callerNumber,
                followRecordRequired = followRecordRequired,
                callback = onCheckResult
            )
        }
    }

    /**
     * 执行具体的拨号操作
     */
    override fun placeCall() {
        viewModel.startLineCall(targetNumber, callerNumber, simSlotLabel)
    }

    /**
     * 执行带SIM卡的呼叫
     */
    override fun placeCallWithSim() {
        // A blank or masked target cannot be dialed, so a real number is fetched first; the result
        // arrives through callRecordUrlLiveData, which then calls startCall.
        if (this.targetNumber.isBlank() || targetNumber.contains("*")) {
            // Without a SIM label, the fetch is keyed by the caller number and the flag is false.
            if (this.simSlotLabel.isEmpty()) {
                viewModel.fetchCallRecordUrl(this.callerNumber, false)
            } else {
                viewModel.fetchCallRecordUrl(this.simSlotLabel, true)
            }
        } else {
            startCall()
        }
    }

    /**
     * 记录邀请模式并加载跟进配置
     */
    override fun requestSimSelection(isInviteMode: Boolean) {
        // Stored for the later prepareCallRequest, which runs once followWriteLiveData delivers
        // the follow config.
        this.isInviteMode = isInviteMode
        viewModel.loadFollowConfig()
    }

    /**
     * 绑定客户信息
     */
    fun bindCustomer(
        customerId: String,
        simSlotLabel: String?,
        phoneNumber: String?,
        customer: Boolean
    ) {
        // Null labels and numbers become empty strings, which is what placeCallWithSim tests to
        // choose the fetch path.
        callerNumber = customerId
        this.simSlotLabel = nonNull(simSlotLabel)
        targetNumber = nonNull(phoneNumber)
        isFromCustomer = customer
        // This permission request starts the chain: permission, then record-permission check, then
        // dial.
        requestReadPhoneStatePermission()
    }

    override fun BaseEmptyBindingBinding.onBindingDestroyed() {
    }
}
