/*
 * Places a phone call that a PC client asks the app to make, then reports the call's progress
 * back. setupFromCallBean resets the per-call fields, fills the number and id fields from a
 * CallWithPcBean and starts the permission request. requestSimSelection then sends a pre-check,
 * and the pcEvokeLiveData observer branches on its result code: either the local SIM path
 * (checkSimSwitchStatus, onSimCheckPassed, placeCall) or a soft-phone call through
 * SoftPhoneManager. The CallStateListener registered with CallStatus turns ringing, connection and
 * hang-up into ticket updates and upload tasks through GlobalViewModelHolder, and resetState
 * clears the per-call fields after hang-up. getOrCreate reuses the fragment found under its tag or
 * adds a new one.
 */
package com.app.callcenter.ui.call

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.asset.ToastUtils2
import com.app.base.databinding.BaseEmptyBindingBinding
import com.app.callcenter.CallViewModel
import com.app.callcenter.bean.DefaultSimBean
import com.app.callcenter.bean.PcEvokeMobileCallConfigBean
import com.app.callcenter.bean.SimCallLimitBean
import com.app.callcenter.call.callstatus.CallStatus
import com.app.common.bean.CallWithPcBean
import com.app.common.bean.ServerResponseCode
import com.app.common.util.getServiceProvider
import com.blankj.utilcode.util.ActivityUtils
import global.GlobalViewModelHolder
import callstate.CallStateListener
import app.log.LogUtil
import provider.AppService
import app.softphone.SoftPhoneManager
import settings.FeatureFlags
import util.StringUtils

/**
 * PC 端唤起 APP 呼叫。
 *
 * 由 [setupFromCallBean] 传入呼叫信息后发起预检，按预检结果拨号，
 * 并通过 [CallStateListener] 监听通话状态回传结果。
 */
class PcEvokeAppCallFragment : BaseCallFragment<CallViewModel>() {

    /**
     * 回传时需要携带的字段（来自 [CallWithPcBean]）：
     * - callId：记录 id，用于上报呼叫结果
     * - ticket：票据 id，用于回传 PC 端呼叫结果
     * - gcId：回传时携带
     */
    private var callId: String? = null
    /**
     * A null or blank ticket disables every ticket update in the listener and in callFailed. It
     * also switches the log label in callFailed.
     */
    private var ticket: String? = null
    private var gcId: String? = null

    /**
     * 是否已收到开始呼叫的回调
     */
    private var dialStarted = false

    /**
     * 呼叫开始时间
     */
    private var startTime: Long? = null

    /** 是否为关联线索场景（scene == 1） */
    private var isLinkScene = false

    /**
     * 拨出的号码，由 [onCallNumberDialed] 设置，回传时携带。
     */
    private var dialedNumber: String? = null

    /**
     * Holds the result of the latest successful pre-check and stays null until then.
     * getDefaultSimBean, getSimCallLimit and onSimCheckPassed all read it, so they depend on the
     * observer having stored it first.
     */
    private var config: PcEvokeMobileCallConfigBean? = null
    /**
     * Chooses the branch the pre-check result takes. True means the local SIM dial path, and false
     * means the soft-phone line.
     */
    private var simSelection: Boolean = false

    override val viewModel: CallViewModel by viewModels()


    /**
     * Used as the fragment's child manager. When the top activity is not a FragmentActivity, the
     * manager from the base class is used and an error is logged.
     */
    override val childManager: FragmentManager
        // 优先使用栈顶 Activity 的 FragmentManager，取不到时退回默认的。
        get() = (ActivityUtils.getTopActivity() as? FragmentActivity)?.supportFragmentManager ?: run {
            LogUtil.e("使用了默认的FragmentManager")
            super.childManager
        }

    override fun onViewBound(viewBinding: BaseEmptyBindingBinding) {
    }

    override fun onViewReady(viewBinding: BaseEmptyBindingBinding) {
    }

    override fun placeCall() {
        // 记录呼叫开始时间
        startTime = System.currentTimeMillis()
        // The start time saved above is later sent as the duration argument when a failed call is
        // uploaded from onCallEnded.
        viewModel.addCallRecords(inputPhone, inputCallerNumber, defaultSimNum)
    }

    public override fun placeCallWithSim() {
        viewModel.loadPcEvokeCallType()
    }

    /**
     * A value of -1 means no check result was supplied. It is passed unchanged to
     * SoftPhoneManager.startCall.
     */
    private var phoneCheckResult: Int = -1
    override fun observeViewModel() {
        super.observeViewModel()
        // This observer is not tied to the fragment lifecycle. Each call to observeViewModel
        // registers one more observer, and every registered one runs on each result.
        viewModel.pcEvokeLiveData.observeForever {
            val code = it.first
            val msg = it.second
            when (code) {
                ServerResponseCode.SUCCESS.code -> {
                    // This must be stored before the branches below run, because getSimCallLimit
                    // and the SIM checks read the field rather than the local value.
                    config = it.third
                    if (simSelection) {
                        // 直接呼叫流程，仅需检查权限
                        val config = config
                        // A missing config counts the same as a disabled switch, because only an
                        // explicit true lets the call continue.
                        if (config?.appLocalDialSwitch != true) {
                            callFailed(showDialog = false, msg = "管理员已关闭本机号码呼叫功能")
                            ToastUtils2.show("管理员已关闭本机号码呼叫功能")
                            GlobalViewModelHolder.get()?.resetSession()
                            return@observeForever
                        }
                        if (isLinkScene) {
                            val canObtainCallStatus =
                                config?.specialMobileConf?.canObtainCallStatus == 1
                            if (!canObtainCallStatus) {
                                callFailed(msg = "机型不支持")
                                ToastUtils2.show("由于该机型无法获取通话状态，暂不支持APP端轮呼，请使用软件电话方式进行轮呼")
                                GlobalViewModelHolder.get()?.resetSession()
                                return@observeForever
                            }
                        }
                        // The limit comes from the config stored above. When the config has no
                        // limit bean, getSimCallLimit supplies an all-zero one.
                        checkSimSwitchStatus(getSimCallLimit())
                    } else {
                        // 通过软件电话线路拨号
                        val callRespVO = config?.callRespVO
                        val sipLine = currentSipLine
                        // A gcId taken from the bean wins. The response value fills it only when
                        // it is still null, which is the normal-contact case, since
                        // setupFromCallBean sets gcId only for the linked scene.
                        if (gcId == null) {
                            gcId = callRespVO?.gcId
                        }

                        // Without both a line and the response data there is no soft-phone call.
                        // The failure is reported and the pending state is cleared.
                        if (sipLine != null && callRespVO != null) {
                            SoftPhoneManager.startCall(
                                inputCallerNumber,
                                defaultSimNum,
                                StringUtils.nullToEmpty(gcId),
                                sipLine,
                                callRespVO.linkName,
                                StringUtils.nullToEmpty(inputPhone),
                                callRespVO.desensitizePhoneNum,
                                callRespVO.enterpriseName,
                                callId,
                                phoneCheckResult
                            )
                        } else {
                            callFailed(msg = "拨号失败")
                            ToastUtils2.show("拨号失败")
                            GlobalViewModelHolder.get()?.resetSession()
                        }
                    }

                }

                // SIM number errors fail the call and offer to set a default number. The reset at
                // the end of the observer clears the session afterwards.
                ServerResponseCode.SIM_NUMBER_ERROR.code -> {
                    callFailed(msg = msg)
                    showSetDefaultNumberDialog()
                }

                // Codes 116 and 122 are blacklist pre-check failures. They show the dialog, so
                // callFailed reports status "rc_cancel_call" with type 4.
                116, 122 -> {
                    // 黑名单检测
                    callFailed(showDialog = true, msg = "黑名单预检失败：$msg")
                    ToastUtils2.show(StringUtils.nullToEmpty(msg))
                }

                else -> {
                    callFailed(msg = "预检失败：$msg")
                    ToastUtils2.show(StringUtils.nullToEmpty(msg))
                }
            }
            // Every non-success branch relies on this shared reset. Failures inside the success
            // branch call resetSession themselves, because this check skips them.
            if (code != ServerResponseCode.SUCCESS.code) {
                // 清理待处理状态
                GlobalViewModelHolder.get()?.resetSession()
            }
        }
    }

    /**
     * 记录实际拨出的号码，用于回传。
     */
    override fun onCallNumberDialed(number: String?) {
        dialedNumber = number
    }

    /**
     * The flag is stored before the request goes out, so the observer sees the right path when the
     * result arrives.
     */
    public override fun requestSimSelection(fromOutgoing: Boolean) {
        simSelection = fromOutgoing
        viewModel.requestPcEvokeCall(
            fromOutgoing,
            StringUtils.nullToEmpty(currentSipLine?.lineId),
            currentSipLine?.serverType ?: 0,
            inputCallerNumber,
            defaultSimNum,
            currentSipLine?.feeFlag,
            inputPhone,
            currentSipLine?.allUsedFlag,
            isLinkScene,
            callId,
        )
    }

    override fun startCallDirect() {
        requestSimSelection(true)
    }


    /**
     * 通话状态监听：负责上报与结果回传。
     */
    private val listener: CallStateListener by lazy {
        object : CallStateListener {
            override fun onCallStarted(isOut: Boolean) {
                dialStarted = true
                // Dial-up is uploaded only for outgoing calls with a non-blank callId.
                callId?.let { id ->
                    if (isOut && !id.isBlank()) {
                        //  点击发起呼上报
                        GlobalViewModelHolder.get()?.sendUploadTask(id, true, silence = true)
                    }
                }
            }

            override fun onCallRinging(sipId: Boolean) {
                ticket?.takeIf { it.isNotBlank() }?.let {
                    // The ringing update is sent only when sipId is false. It carries the dialed
                    // number as its status.
                    if (!sipId) {
                        GlobalViewModelHolder.get()?.updateTicketEvoke(
                            it,
                            "rc_initiate_call",
                            extra = false,
                            status = dialedNumber
                        )
                    }
                }
            }

            override fun onCallConnected(isOut: Boolean) {
                // 运行期回传：接通
                ticket?.takeIf { it.isNotBlank() }?.let {
                    // Incoming connections send nothing. Only outgoing ones update the ticket,
                    // with extra true and the current gcId.
                    if (isOut) {
                        GlobalViewModelHolder.get()?.updateTicketEvoke(
                            it,
                            "rc_initiate_call",
                            extra = true,
                            kf = gcId
                        )
                    }
                }
            }

            override fun onCallEnded(isOut: Boolean, isTimeout: Boolean) {
                // A call that timed out failed; any other end counts as a success.
                val isSuccess = !isTimeout
                // An outgoing call that ends before onCallStarted counts as failing before dialing, so
                // it is reported through callFailed.
                if (isOut && !dialStarted) {
                    // 拨号前失败
                    callFailed(msg = "呼叫失败")
                }
                // The local copies let the null checks smart-cast the mutable fields.
                val callId = callId
                val ticket = ticket
                // The ticket is closed on every hang-up that has a non-blank ticket, whether the
                // call succeeded or not.
                if (!ticket.isNullOrBlank()) {
                    GlobalViewModelHolder.get()?.closeTicket(ticket)
                }
                if (callId != null) {
                    if (isSuccess) {
                        // A successful end is uploaded here only for a non-outgoing call that
                        // never reached onCallStarted. An outgoing success was already reported as
                        // dial-up in onCallStarted.
                        if (!dialStarted && !isOut) {
                            GlobalViewModelHolder.get()?.sendUploadTask(
                                id = callId,
                                retry = true,
                                silence = false
                            )
                        }
                    } else {
                        // 上报失败
                        GlobalViewModelHolder.get()?.sendUploadTask(
                            id = callId,
                            retry = false,
                            context = requireContext(),
                            callId = inputPhone,
                            duration = startTime
                        )
                    }

                }

                // 挂断后清理状态
                resetState()
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The listener lives from view creation until onDestroy.
        CallStatus.addListener(listener)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        CallStatus.removeListener(listener)
    }

    /**
     * 清空本次呼叫的状态。
     */
    private fun resetState() {
        callId = null
        ticket = null
        gcId = null
        dialStarted = false
        startTime = null
        isLinkScene = false
        phoneCheckResult = -1
        dialedNumber = null
        config = null
        simSelection = false
    }

    override fun callFailed(showDialog: Boolean, msg: String?) {
        val notBack = !showDialog
        // For example, showDialog false sends an empty status and upload type 3. showDialog true
        // sends "rc_cancel_call" and type 4.
        val status = if (notBack) "" else "rc_cancel_call"
        LogUtil.e("PC唤起APP${if (ticket.isNullOrBlank()) "点呼" else "轮呼"}异常：$msg")
        // Without a non-blank ticket nothing is reported, and the upload also needs a non-blank
        // callId.
        ticket?.takeIf { it.isNotBlank() }?.let {
            GlobalViewModelHolder.get()?.updateTicketEvoke(it, status, extra = true, kf = gcId)
            callId?.takeIf { id -> id.isNotBlank() }?.let { id ->
                // 运行期回传：拨号失败
                val type = if (notBack) 3 else 4
                GlobalViewModelHolder.get()?.sendUploadTask(id, retryCount = type)
            }
        }
    }

    /**
     * Entry point for each PC request. Earlier state is cleared first, so values left from a
     * previous call cannot leak into this one.
     */
    fun setupFromCallBean(bean: CallWithPcBean) {
        resetState()
        if (bean.scene != 1) {
            // 普通联系人
            defaultSimNum = StringUtils.nullToEmpty(
                if (bean.bizType == 1) {
                    null
                } else {
                    bean.linkDataId
                }
            )
            inputCallerNumber = StringUtils.nullToEmpty(bean.customerId)
            inputPhone = StringUtils.nullToEmpty(bean.plaintextPhone)
            // The phone check result is parsed as an int, with -1 as the default.
            phoneCheckResult = StringUtils.toIntOrDefault(bean.phoneCheckResult, -1)
        } else {
            // 关联线索
            isLinkScene = true

            defaultSimNum =
                StringUtils.nullToEmpty(if (bean.linkType == 2) bean.relateLinkId else (bean.relateLinkId.takeIf { it != bean.relateShopOrderId }))

            inputCallerNumber = StringUtils.nullToEmpty(bean.relateShopOrderId)
            // Only the linked scene sets callId, ticket and gcId from the bean. In the
            // normal-contact scene they stay null after resetState.
            callId = bean.id
            inputPhone = StringUtils.nullToEmpty(bean.plaintextPhoneNum)
            phoneCheckResult = StringUtils.toIntOrDefault(bean.phoneCheckResult, -1)
            gcId = bean.gcId
            ticket = bean.ticket
        }
        // This starts the permission request, the next step of the flow.
        requestReadPhoneStatePermission()
    }

    override fun onSimCheckPassed() {
        // 录音检测
        if (!FeatureFlags.isCallCenterEnabled()) {
            placeCall()
            return
        }
        val config = config
        // Only an explicit false triggers the recording dialog. A null config or flag goes on to
        // the permission request.
        if (config?.audioUploadSet == false) {
            // 未设置录音上传时弹出录音权限弹窗
            showRecordingPermissionDialog()
            return
        }
        requestCallPermissions()
    }

    override fun getDefaultSimBean(): DefaultSimBean? = config?.bindDialPhone

    override fun getSimCallLimit(): SimCallLimitBean {
        // Falls back to an all-zero limit when the config or its call-center section is missing.
        return config?.callCenterConfig?.simCallLimitBean ?: SimCallLimitBean(0, 0, 0)
    }

    companion object {
        /**
         * 用于懒加载创建
         */
        fun getOrCreate(): PcEvokeAppCallFragment? {
            val activity =
                getServiceProvider<AppService>()?.getCurrentMainActivity() ?: return null
            val fm = activity.supportFragmentManager
            // Looks up the fragment by its fixed tag. Any fragment under that tag that is not this
            // class is replaced by a new instance.
            var fragment = fm.findFragmentByTag("PcEvokeAppCallFragment")
            if (fragment !is PcEvokeAppCallFragment) {
                // 没找到 : 创建、添加
                fragment = PcEvokeAppCallFragment()
                fm.beginTransaction().add(fragment, "PcEvokeAppCallFragment").commitAllowingStateLoss()
                // The add runs now rather than later, so a later lookup under the same tag finds
                // this fragment instead of adding another.
                fm.executePendingTransactions()
            }
            return fragment
        }
    }
}
