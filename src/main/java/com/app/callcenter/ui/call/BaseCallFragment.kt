/*
 * Runs the phone-call flow for a fragment. It picks seat (SIP) calling or own-number calling from
 * the view model's call-type answer, then checks seat state or SIM state, requests permissions,
 * selects a SIM slot and dials. Each step starts a view model request and continues in one of the
 * LiveData observers set up in observeViewModel, so most methods end by handing control to an
 * observer rather than returning a result. The fields simSwitchStatus, inputPhone and the record
 * numbers are shared across these steps. Every failure path ends in callFailed, which subclasses
 * override.
 */
package com.app.callcenter.ui.call

import android.Manifest
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.callrecord.RecordManager
import com.app.base.databinding.BaseEmptyBindingBinding
import com.app.base.ui.CommonBaseFragment
import com.app.callcenter.CallViewModel
import com.app.callcenter.bean.DefaultSimBean
import com.app.callcenter.bean.LocalCallRecord
import com.app.callcenter.bean.SimCallLimitBean
import com.app.callcenter.bean.SimInfo
import com.app.callcenter.bean.SimSwitchStatus
import com.app.callcenter.bean.SipLineBean
import com.app.callcenter.bean.SoftPhoneStatus
import com.app.callcenter.call.callstatus.CallStatus
import com.app.callcenter.dialog.AutoRecordingAuthorityDialog
import com.app.callcenter.dialog.SimCardDialog
import com.app.callcenter.ui.AuthorizeAccessDeviceInfoActivity
import com.app.callcenter.ui.CallNumberSettingActivity
import com.app.callcenter.ui.CallRecordSettingActivity
import com.app.common.dialog.CommonAlertDialog
import com.blankj.utilcode.util.NetworkUtils
import app.log.LogUtil
import permission.PermissionRequester
import app.softphone.SoftPhoneManager
import app.asset.ToastUtils2 as AppToast
import upload.CallCenterStore
import upload.LocalRecordCache
import settings.FeatureFlags
import app.upload.SimCardHelper

/**
 * 呼叫流程基类
 * 负责：SIM卡校验 → 座席校验 → 权限申请 → SIM选择 → 拨号 → 通话记录保存
 */
abstract class BaseCallFragment<V : CallViewModel> : CommonBaseFragment<V, BaseEmptyBindingBinding>() {
    /**
     * Supplied by the subclass; every observer and request in this class goes through it.
     */
    abstract override val viewModel: V

    // 当前拨号使用的 SIM 卡状态（决定拨号时传哪个 SIM 槽位）
    private var simSwitchStatus: SimSwitchStatus = SimSwitchStatus.SWITCH
    // 当前拨号对应的 SIP 线路（座席呼叫使用）
    var currentSipLine: SipLineBean? = null

    // 保存本地通话记录时使用的号码信息
    var inputCallerNumber: String = ""
    /**
     * Copied into each LocalCallRecord together with inputCallerNumber and inputPhone when the
     * customerIdLiveData observer saves a record.
     */
    var defaultSimNum: String = ""
    /**
     * The number being dialed. It is passed to queryCallLimit, startSimDial, the SIM dialog and
     * dialWithSim, so it must be set before the flow starts.
     */
    var inputPhone: String = ""

    /**
     * Called from the customerIdLiveData observer with the received id, which may be null or
     * empty, before the SIM dial is started.
     */
    abstract fun onCallNumberDialed(num: String?)
    /**
     * The default does nothing; every failure branch in this class reports here, usually with a
     * message for the reason.
     */
    open fun callFailed(needReset: Boolean = false, message: String? = null) {} // 子类覆盖以处理呼叫失败

    /**
     * Each observer continues the flow from the view model request that fed it. The order runs
     * call type → own-call permission → SIM check → force-upload query → SIM selection → call
     * result → customer id and dial.
     */
    override fun observeViewModel() {

        // 接收默认呼叫方式数据
        viewModel.defaultCallTypeLiveData.observeForever { callType ->
            if (callType != null) {
                // 解析出主线路（取 lineList 中第一条）
                val mainLine = callType.lineList?.let { if (it.isNotEmpty()) it.first() else null }
                // 是否开启座席呼叫
                val seatEnabled = callType.seatSwitch?.let { it == 1 } == true
                // 是否有座席呼叫权限
                val hasPermission = callType.organCallTypes?.contains("2") == true

                // Seat calling needs all of these: seatSwitch == 1, "2" in organCallTypes,
                // staffDefaultCallType == 2 and a non-null main line. For example, a response with
                // seatSwitch 1, types ["1","2"], default type 2 and an empty lineList still falls
                // through to startCallDirect.
                if (!seatEnabled || !hasPermission) {
                    // 座席呼叫未开启或无权限 → 走本机号码呼叫
                    startCallDirect()
                } else if (callType.staffDefaultCallType == 2 && mainLine != null) {
                    // 员工默认呼叫方式为座席呼叫 → 先校验座席再呼叫
                    currentSipLine = mainLine
                    // currentSipLine is set before the seat checks so that subclasses can read it
                    // in requestSimSelection(false).
                    checkSeatAndCallFlow()
                } else {
                    // 否则走本机号码呼叫
                    startCallDirect()
                }
            } else {
                // A null call type means the request failed, so the flow stops here.
                callFailed(message = "获取员工呼叫方式失败")
            }
        }

        // The three-state answer to loadCallPermission: null means the request failed, true means
        // upload is forced and false means it is not.
        viewModel.callPermissionLiveData.observeForever { forceUpload ->
            when (forceUpload) {
                null -> callFailed(message = "查询是否强制手机端上传通话录音接口调用失败")
                // Both buttons of this dialog call callFailed, so a forced upload always ends the
                // current attempt.
                true -> {
                    // 强制上传：先弹提示弹框，用户确认前往后才跳设置
                    showRecordingPermissionDialog()
                }
                // true marks the own-number SIM path, as opposed to the seat path, which passes
                // false.
                false -> {
                    // 不强制上传，继续正常拨号流程
                    requestSimSelection(true)
                }
            }
        }

        // 接收是否允许本机号码呼叫的结果
        viewModel.organOwnCallLiveData.observeForever { own ->
            when (own) {
                // Starts the SIM permission check with no call limit.
                true -> {
                    // 允许本机号码呼叫 → 申请 SIM 卡相关权限
                    checkSimSwitchStatus()
                }

                false -> {
                    // 禁止本机号码呼叫 → 提示
                    AppToast.showToast("管理员已关闭本机号码呼叫功能")
                    // The toast and the failure message carry the same text.
                    callFailed(false, "管理员已关闭本机号码呼叫功能")
                }

                null -> {
                    // 接口调用失败
                    callFailed(false, "获取呼叫配置异常")
                }
            }
        }

        // Result of queryCallLimit: the first value is the SIM status, and the second is an error
        // message only in the ERROR case.
        viewModel.simCallResultLiveData.observeForever { (first, second) ->
            LogUtil.log("SIM_CHECK", "SIM卡状态：$first - $second")

            when (first) {
                SimSwitchStatus.ERROR -> {
                    // The ERROR payload is assumed to be a String.
                    val errorMsg = second as String
                    // Messages that contain "的sim卡手机号" send the user to set a default number.
                    // Every other error is shown as a toast. Both cases still report failure.
                    if (errorMsg.contains("的sim卡手机号")) {
                        showSetDefaultNumberDialog()
                    } else {
                        AppToast.showError(errorMsg)
                    }
                    callFailed(false, errorMsg)
                }
                // The call fails whatever the user picks in the authorize dialog; it only offers a
                // way to the authorization screen.
                SimSwitchStatus.AUTHORIZATION -> {
                    showAuthorizeDialog()
                    callFailed(false, "无法获取通话状态等设备信息，需要授权")
                }
                else -> {
                    // 获取SIM卡信息成功，继续后续流程
                    simSwitchStatus = first
                    onSimCheckPassed()
                }
            }
        }

        // Result of the SIM selection or dial request. Any non-ERROR status replaces
        // simSwitchStatus and goes on to the CALL_PHONE permission and placeCall.
        viewModel.callResultLiveData.observeForever { (first, second) ->
            LogUtil.log("SIM_CHECK", "选卡状态：$first - $second")

            when (first) {
                SimSwitchStatus.ERROR -> {
                    val msg = second as String
                    if (msg.contains("的sim卡手机号")) {
                        showSetDefaultNumberDialog()
                    } else {
                        AppToast.showError(msg)
                    }
                    callFailed(false, msg)
                }
                else -> {
                    simSwitchStatus = first
                    requestCallPhonePermission()
                }
            }
        }

        // 接收SIM呼叫埋点结果
        viewModel.customerIdLiveData.observeForever { customerId ->
            try {
                // A record is saved only for a non-empty id. With an empty id the failure is
                // reported, but onCallNumberDialed and dialing below still run.
                if (!customerId.isNullOrEmpty()) {
                    // 保存到本地通话记录缓存，最多保留500条
                    val record = LocalCallRecord(
                        customerId,
                        inputCallerNumber,
                        defaultSimNum,
                        inputPhone
                    )
                    // The cache is read, changed and written back as a whole list; a null cache
                    // starts a new list.
                    var list = LocalRecordCache.records
                    if (list == null) list = arrayListOf()
                    // Caps the list at 500 by dropping the oldest entry first. At 500 entries,
                    // index 0 is removed and the new record is added, which leaves 500.
                    if (list.size >= 500) list.removeAt(0)
                    record.locked = false
                    list.add(record)
                    LocalRecordCache.records = list
                } else {
                    callFailed(message = "SIM呼叫埋点失败")
                }
                // 交给子类处理
                onCallNumberDialed(customerId)
                // 根据SIM卡状态选择卡槽拨号
                when (simSwitchStatus) {
                    SimSwitchStatus.CALL_AUTO_CARD_1 -> {
                        // Only the auto-card statuses save the chosen slot for this number before
                        // dialing; the switch-card statuses dial without saving it.
                        CallCenterStore.setAutoCardSim(0, inputPhone)
                        SimCardHelper.dialWithSim(requireContext(), inputPhone, 0)
                    }

                    SimSwitchStatus.CALL_AUTO_CARD_2 -> {
                        CallCenterStore.setAutoCardSim(1, inputPhone)
                        SimCardHelper.dialWithSim(requireContext(), inputPhone, 1)
                    }

                    SimSwitchStatus.CALL_SWITCH_CARD_1 -> {
                        SimCardHelper.dialWithSim(requireContext(), inputPhone, 0)
                    }

                    SimSwitchStatus.CALL_SWITCH_CARD_2 -> {
                        SimCardHelper.dialWithSim(requireContext(), inputPhone, 1)
                    }

                    // CALL_SYSTEM and every other status dial the configured defaultSimIndex.
                    SimSwitchStatus.CALL_SYSTEM -> {
                        val simIndex = CallCenterStore.getSimCallConfig().defaultSimIndex
                        SimCardHelper.dialWithSim(requireContext(), inputPhone, simIndex)
                    }

                    else -> {
                        val simIndex = CallCenterStore.getSimCallConfig().defaultSimIndex
                        SimCardHelper.dialWithSim(requireContext(), inputPhone, simIndex)
                    }
                }
            } catch (e: Exception) {
            }
        }

    }
    /**
     * Called once the CALL_PHONE permission is granted in requestCallPhonePermission.
     */
    abstract fun placeCall()
    /**
     * Called once READ_PHONE_STATE is granted in requestReadPhoneStatePermission.
     */
    abstract fun placeCallWithSim()
    /**
     * Receives true from the own-number SIM path and false from the seat path after microphone
     * permission.
     */
    abstract fun requestSimSelection(forceUpload: Boolean)
    /**
     * Passed to startSimDial; the default null means no call limit.
     */
    open fun getSimCallLimit(): SimCallLimitBean? = null
    /**
     * Passed to queryCallLimit and startSimDial; the default is null.
     */
    open fun getDefaultSimBean(): DefaultSimBean? = null
    /**
     * The force-upload check is inserted between the SIM check and SIM selection only when
     * the call-center switch (FeatureFlags) is on. Its answer comes back through callPermissionLiveData.
     */
    open fun onSimCheckPassed() {
        // 强制上传开关开启时先查询是否强制手机端上传通话录音，否则直接走选卡流程
        if (FeatureFlags.isCallCenterEnabled()){
            // The answer arrives in the callPermissionLiveData observer.
            viewModel.loadCallPermission()
        }else{
            requestSimSelection(true)
        }
    }

    /**
     * Passed to loadOrganOwnCall; subclasses override it to report auto recording.
     */
    open fun isAutoRecordingEnabled(): Boolean = false

    /**
     * 本机号码呼叫：查询是否允许本机号码呼叫
     */
    open fun startCallDirect() {
        // The answer arrives in the organOwnCallLiveData observer.
        viewModel.loadOrganOwnCall(isAutoRecordingEnabled())
    }

    /**
     * 申请SIM卡相关权限后校验SIM卡状态
     */
    fun checkSimSwitchStatus(simCallLimit: SimCallLimitBean? = null) {
        // Resets to SWITCH at the start of each check so that a status from an earlier call is not
        // reused before simCallResultLiveData delivers a new one.
        simSwitchStatus = SimSwitchStatus.SWITCH
        val permissions = arrayListOf(Manifest.permission.READ_PHONE_STATE)
        // READ_PHONE_NUMBERS is a runtime permission from API 26, so it is requested only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            permissions.add(Manifest.permission.READ_PHONE_NUMBERS)
        }
        // Both outcomes call queryCallLimit; the boolean tells the view model whether phone-state
        // access was granted, so a denial does not stop the flow by itself. The owner is the top
        // FragmentActivity when there is one, otherwise this fragment.
        PermissionRequester.requestPermissions(
            permissions.toTypedArray(),
            owner = com.blankj.utilcode.util.ActivityUtils.getTopActivity() as? FragmentActivity ?: this,
            title = "手机状态访问提示",
            message = "为了实现拨号功能，需要访问您的手机SIM卡信息，您如果拒绝开启，将无法正常使用上述功能。",
            onGranted = {
                viewModel.queryCallLimit(requireContext(), true, inputPhone, simCallLimit, getDefaultSimBean())
            },
            onDenied = {
                viewModel.queryCallLimit(requireContext(), false, inputPhone, simCallLimit, getDefaultSimBean())
            }
        )
    }

    /**
     * 座席呼叫：校验座席配置与软件电话状态后申请麦克风权限
     */
    private fun checkSeatAndCallFlow() {
        // The checks run in a fixed order and each one returns after reporting. Missing SIP info
        // comes first, then expiry, then a phone that is still starting, then a call in progress.
        val config = CallCenterStore.getCallCenterConfig()
        if (config?.sipInfo == null) {
            callFailed(message = "坐席配置获取失败")
            AppToast.showError("坐席配置获取失败，请稍后再试，或者切换本机呼叫")
            return
        }
        // The seat counts as expired if the stored config says so or the soft phone reports
        // Overdue.
        if (config.seatExpired == true || SoftPhoneManager.status == SoftPhoneStatus.Overdue) {
            callFailed(message = "坐席已过期")
            AppToast.showToast("坐席已过期，请续费")
            return
        }
        // Connecting and Stop both count as still initializing.
        if (SoftPhoneManager.status == SoftPhoneStatus.Connecting || SoftPhoneManager.status == SoftPhoneStatus.Stop) {
            callFailed(message = "软件电话初始化中")
            AppToast.showToast("软件电话初始化中，请稍后再试")
            return
        }
        if (SoftPhoneManager.status == SoftPhoneStatus.Calling) {
            callFailed(message = "正在通话中")
            AppToast.showToast("正在通话中，请稍后再试")
            return
        }
        // BLUETOOTH_CONNECT is a runtime permission from API 31, so it is added only there.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            arrayOf(Manifest.permission.RECORD_AUDIO)
        }
        // Only a granted microphone request continues the seat flow, by calling
        // requestSimSelection(false).
        PermissionRequester.requestPermissions(
            permissions,
            owner = com.blankj.utilcode.util.ActivityUtils.getTopActivity() as? FragmentActivity ?: this,
            title = "麦克风访问提示",
            message = "为了实现拨号功能，需要访问您的手机麦克风，您如果拒绝开启，将无法正常使用上述功能。",
            onGranted = { requestSimSelection(false) },
            onDenied = {
                callFailed(message = "无麦克风权限")
                AppToast.showToast("无麦克风权限，请打开相关权限")
            }
        )
    }

    /**
     * 申请拨号相关权限后进入呼叫流程
     */
    fun requestCallPermissions() {
        // Builds the permission list from the call-center flag, the recording setting and the
        // network state. CALL_PHONE is always requested. With the flag on, READ_CALL_LOG is added,
        // and storage access is added only when recording is enabled and the device is on Wi-Fi or
        // uploads without Wi-Fi are allowed. For example, flag on, recording on, mobile data and
        // uploadWithoutWifi false asks only for CALL_PHONE and READ_CALL_LOG.
        val applyForceUpload =  FeatureFlags.isCallCenterEnabled()

        val needs = mutableListOf(Manifest.permission.CALL_PHONE)

        val hasUserGranted = CallCenterStore.isRecordEnabled()

        val isWifi = NetworkUtils.isWifiConnected()
        val hasAllowData = CallCenterStore.uploadWithoutWifi

        // 强制上传开启时追加通话记录权限，满足条件时再追加存储权限
        if (applyForceUpload) {
            needs.add(Manifest.permission.READ_CALL_LOG)
            
            if (hasUserGranted) {
                if (isWifi || hasAllowData) {
                    // MANAGE_EXTERNAL_STORAGE is used from API 30. Earlier versions request
                    // READ_EXTERNAL_STORAGE instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        needs.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    } else {
                        needs.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                    }
                }
            }
        }

        // A denial stops the flow only when CALL_PHONE is among the denied permissions. Denied
        // call-log or storage permissions, or a null denied list, still continue to startCallFlow.
        PermissionRequester.requestPermissions(
            needs.toTypedArray(),
            owner = com.blankj.utilcode.util.ActivityUtils.getTopActivity() as? FragmentActivity ?: this,
            title = "手机状态访问提示",
            message = "为了实现拨号和上传录音功能，需要访问您的手机信息，通话记录，存储卡信息，您如果拒绝开启，将无法正常使用上述功能。",
            onGranted = { startCallFlow() },
            onDenied = { denied ->
                if (denied != null && denied.contains(Manifest.permission.CALL_PHONE)){
                    callFailed(message = "拒绝了拨号权限")
                    AppToast.showToast("拨打电话失败")
                } else {
                    startCallFlow()
                }
            }
        )
    }

    /**
     * Shows the auto-recording dialog only when auto recording is off, the call-center flag is on,
     * the recording authority is pending and recording is enabled. Every other combination goes
     * straight to requestPhoneStateAndCall.
     */
    private fun startCallFlow() {
        // 录音权限逻辑
        val hasAutoRecord = RecordManager.isAutoRecordEnabled(requireContext())
        val applyForceUpload = FeatureFlags.isCallCenterEnabled()
        if (!hasAutoRecord && applyForceUpload){

            if (CallCenterStore.isRecordAuthorityPending() && CallCenterStore.isRecordEnabled()) {
                AutoRecordingAuthorityDialog.newInstance().setAutoRecordEnabled(true).setCallback { enabled , userAuthorized ->
                    CallCenterStore.setAutoRecordEnabled(enabled)
                    if (userAuthorized) {
                        requestPhoneStateAndCall()
                    } else {
                        // Without authorization the attempt fails and the system auto-record
                        // setting is opened.
                        callFailed(false, "未授权自动录音")
                        RecordManager.openAutoRecordSetting(requireContext())
                    }
                }.showDialog(childManager, "recordPremDialog")
            }
            else {
                // 否则直接进入拨号流程
                requestPhoneStateAndCall()
            }
        }
        else {
            requestPhoneStateAndCall()
        }
    }

    

    /**
     * 本机号码拨打：申请读取手机状态权限后选卡拨号
     */
    private fun requestPhoneStateAndCall() {
        // Auto-card statuses already carry a slot, so they skip the phone-state permission and SIM
        // choice and go straight to CALL_PHONE and placeCall.
        if (simSwitchStatus == SimSwitchStatus.CALL_AUTO_CARD_1 || simSwitchStatus == SimSwitchStatus.CALL_AUTO_CARD_2){
            requestCallPhonePermission()
        } else {
            val permissions =
                arrayListOf(Manifest.permission.READ_PHONE_STATE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                permissions.add(Manifest.permission.READ_PHONE_NUMBERS)
            }
            PermissionRequester.requestPermissions(
                permissions.toTypedArray(),
                owner = com.blankj.utilcode.util.ActivityUtils.getTopActivity() as? FragmentActivity ?: this,
                title = "手机状态访问提示",
                message = "为了实现拨号功能，需要访问您的手机信息，您如果拒绝开启，将无法正常使用上述功能。",
                onGranted = {
                    CallStatus.register(requireActivity().application)

                    val simList = SimCardHelper.getSimInfoList(requireContext())
                    val appConfig = CallCenterStore.getSimCallConfig()

                    val dialSlot = appConfig.defaultSimIndex
                    // 有SIM卡且未设置默认卡槽时弹窗选卡
                    if (simList.isNotEmpty() && dialSlot < 0) {
                        SimCardDialog.newInstance(inputPhone, simList as ArrayList<SimInfo>)
                            .setCancelListener { callFailed(message = "选卡的时候取消了") }
                            .setChooseListener {chosen ->
                                viewModel.startSimDial(
                                    simList,
                                    chosen.mSimSlotIndex,
                                    inputPhone,
                                    getSimCallLimit(),
                                    getDefaultSimBean()
                                )
                            }
                            .showDialog(childManager, "SimCardDialog")
                    } else {
                        viewModel.startSimDial(
                            simList,
                            dialSlot,
                            inputPhone,
                            getSimCallLimit(),
                            getDefaultSimBean()
                        )
                    }
                },
                onDenied = { denied ->
                    AppToast.showToast("拨号失败")
                    callFailed(false, "权限拒绝${denied?.joinToString { it }}")
                }
            )
        }
    }

    /**
     * Asks for READ_PHONE_STATE alone, without READ_PHONE_NUMBERS, then registers call state
     * tracking and hands off to placeCallWithSim.
     */
    fun requestReadPhoneStatePermission() {
        val permissions = mutableListOf(Manifest.permission.READ_PHONE_STATE)
        PermissionRequester.requestPermissions(
            permissions.toTypedArray(),
            owner = com.blankj.utilcode.util.ActivityUtils.getTopActivity() as? FragmentActivity ?: this,
            title = "手机状态访问提示",
            message = "为了实现拨号功能，需要访问您的手机信息，您如果拒绝开启，将无法正常使用上述功能。",
            onGranted = {
                CallStatus.register(requireActivity().application)
                placeCallWithSim()
            },
            onDenied = { denied ->
                AppToast.showToast("拨号失败")
                callFailed(false, "权限拒绝${denied?.joinToString { it }}")
            }
        )
    }

    /**
     * 请求拨号权限
     */
    private fun requestCallPhonePermission() {
        // CALL_PHONE is the last permission before the subclass places the call.
        val permissions = mutableListOf(Manifest.permission.CALL_PHONE)
        val fragmentManager = (com.blankj.utilcode.util.ActivityUtils.getTopActivity() as? FragmentActivity) ?: this
        PermissionRequester.requestPermissions(
            permissions.toTypedArray(),
            owner = fragmentManager,
            title = "手机状态访问提示",
            message = "为了实现拨号和上传录音功能，需要访问您的手机信息，通话记录，存储卡信息，您如果拒绝开启，将无法正常使用上述功能。",
            onGranted = { placeCall() },
            onDenied = { denied ->
                callFailed(false, "无拨号权限")
                AppToast.showToast("拨打电话失败")
            }
        )
    }

    /**
     * 显示自动授权弹框
     */
    private fun showAuthorizeDialog() {
        // Shown after callFailed has already been reported for the AUTHORIZATION status. Cancel
        // does nothing more, and OK opens the authorization screen.
        CommonAlertDialog()
            .setTitle("提示")
            .setContent("目前无法获取通话状态等设备信息，影响当前功能使用，请按照指引进行授权操作")
            .setCancel("取消") { ignoreAuthorizeCancel(it) }
            .setOk("去授权") { openAuthorizeSettings(it) }
            .showDialog(childManager, "CommonAlertDialog")
    }

    /**
     * 取消授权提示
     */
    private fun ignoreAuthorizeCancel(v: View) {}

    /**
     * 跳转到授权设置页面
     */
    private fun openAuthorizeSettings(v: View) {
        // Opens the screen where the user grants device-info access.
        startActivity(Intent(requireContext(), AuthorizeAccessDeviceInfoActivity::class.java))
    }

    /**
     * 显示设置默认拨号号码弹框
     */
    fun showSetDefaultNumberDialog() {
        // Opened from both ERROR branches when the message names the SIM phone number. It uses the
        // same dialog tag as the other alerts in this class.
        CommonAlertDialog()
            .setTitle("提示")
            .setContent("请前往我的-拨号设置处设置默认拨号号码")
            .setCancel("取消") { ignoreSetNumberCancel(it) }
            .setOk("去设置") { openNumberSettings(it) }
            .showDialog(childManager, "CommonAlertDialog")
    }

    /**
     * 开通上传通话录音提醒弹窗
     */
    fun showRecordingPermissionDialog() {
        // Opened only when the force-upload answer is true. Either button reports a failure, with
        // a message that tells which one was tapped.
        CommonAlertDialog()
            .setTitle("开通上传通话录音提醒")
            .setContent(
                "管理员已开启强制手机端上传通话录音功能，" +
                        "请在设置-通话录音设置处授权并开启【上传通话录音】开关"
            )
            .setCancel("取消") { cancelRecordingPrompt(it) }
            .setOk("去开通") { openRecordingSettings(it) }
            .showDialog(childManager, "CommonAlertDialog")
    }
    

    /**
     * 取消上传录音提示
     */
    private fun cancelRecordingPrompt(v: View) {
        // Ends the attempt when the user declines to open recording upload.
        callFailed( false,"管理员已开启强制手机端上传通话录音-员工点击取消")
    }

    /**
     * 跳转到录音设置页面
     */
    private fun openRecordingSettings(v: View) {
        // The failure is reported before the settings screen opens, so the user has to start the
        // call again after changing the setting.
        callFailed( false,"管理员已开启强制手机端上传通话录音-员工点击去开通")
        val intent = Intent(requireContext(), CallRecordSettingActivity::class.java)
        startActivity(intent)
    }

    /**
     * 取消默认号码弹框
     */
    private fun ignoreSetNumberCancel(v: View) {}

    /**
     * 跳转到号码设置页面
     */
    private fun openNumberSettings(v: View) {
        // Opens the screen where the default dialing number is set.
        val intent = Intent(requireContext(), CallNumberSettingActivity::class.java)
        startActivity(intent)
    }
}
