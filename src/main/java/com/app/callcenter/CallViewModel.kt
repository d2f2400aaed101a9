/*
 * Drives the call-center screens: each public method starts a request through launch, with calls
 * on apiService or repository as the block, and publishes the outcome, or a fallback for empty
 * input or errors, to one of the MutableLiveData fields the UI observes. SIM dialing runs as a
 * chain: queryCallLimit or startSimDial supplies the device SIM list, chooseSim or dialWithSimList
 * decides whether automatic switching applies, checkAndDialSim picks a slot that is still under
 * the call limit, and resolveCallSim aligns the server's default caller number with that slot
 * before buildSimSwitchResult names the status. The SIM configuration lives in CallCenterStore, so
 * the dialing methods only see card numbers saved there earlier, for example by
 * saveSimPhoneNumber. Several flows start a second launch inside a success handler, so the later
 * request runs only after the first one succeeds.
 */
package com.app.callcenter

import android.content.Context
import android.os.Build
import androidx.lifecycle.MutableLiveData
import app.asset.ToastUtils2
import app.callcenter.repo.CallApiRepository
import upload.CallCenterStore
import app.upload.SimCallLimitChecker
import app.upload.SimCardHelper
import settings.FeatureFlags
import app.util.JsonMapUtils
import util.StringUtils
import user.UserManager
import com.app.callcenter.bean.CallRecordConfig
import com.app.callcenter.bean.ClaimOperateBean
import com.app.callcenter.bean.DefaultCallTypeBean
import com.app.callcenter.bean.DefaultSimBean
import com.app.callcenter.bean.PcEvokeMobileCallConfigBean
import com.app.callcenter.bean.PhoneNumberConfig
import com.app.callcenter.bean.SimCallConfig
import com.app.callcenter.bean.SimCallLimitBean
import com.app.callcenter.bean.SimCardInfoBean
import com.app.callcenter.bean.SimInfo
import com.app.callcenter.bean.SimSwitchStatus
import com.app.callcenter.bean.CustomerWithPhoneBean
import com.app.callcenter.bean.CustomerRedirectFlagBean
import com.app.common.bean.BaseBean
import com.app.common.bean.BasePageBean
import com.app.common.bean.ServerResponseCode
import com.app.common.vm.ICommonViewModel
import app.session.CustomerRepository
import java.util.Locale

/**
 * 呼叫中心 ViewModel，通过 LiveData 通知 UI 层
 */
open class CallViewModel : ICommonViewModel() {

    /**
     * Created lazily on first use and shared by every request method below that calls the
     * call-center API.
     */
    val apiService by lazy { CallApiRepository() }

    /**
     * Created lazily and used only by the lead submit and claim flows, not by the SIM or recording
     * methods.
     */
    val repository by lazy { CustomerRepository() }

    // ========== 呼叫限制 ==========

    /** SIM卡呼叫次数限制 */
    val simCallLimitLiveData = MutableLiveData<SimCallLimitBean>()

    /** 更新默认主叫号码结果 */
    val phoneEmptyLiveData = MutableLiveData<Boolean>()

    // ========== SIM卡信息 ==========

    /** SIM卡信息 */
    val simSwitchLiveData = MutableLiveData<Pair<Int, SimCardInfoBean?>>()

    /** 通话录音设置 */
    val simCardInfoLiveData = MutableLiveData<CallRecordConfig?>()

    /** 获取通话权限 */
    val callPermissionLiveData = MutableLiveData<Boolean?>()

    /** 获取默认拨号方式 */
    val defaultCallTypeLiveData = MutableLiveData<DefaultCallTypeBean>()

    // ========== 其他查询 ==========

    val spareLiveData = MutableLiveData<Any?>()

    /**
     * Observers get three states: true when the dialog path is taken or app calling is allowed,
     * false when the server disallows it, and null after a request error.
     */
    val organOwnCallLiveData = MutableLiveData<Boolean?>()

    /**
     * Receives the slot decision from queryCallLimit, while callResultLiveData receives the one
     * from startSimDial, so each screen observes the field that matches the entry point it called.
     */
    val simCallResultLiveData = MutableLiveData<Pair<SimSwitchStatus, String>>()

    // ========== SIM卡呼叫 ==========

    /** 通话结果 */
    val callResultLiveData = MutableLiveData<Pair<SimSwitchStatus, String>>()

    /** 顾客呼叫ID（呼叫记录ID） */
    val customerIdLiveData = MutableLiveData<String>()

    /** 保存通话录音地址 */
    val recordPathLiveData = MutableLiveData<Triple<Boolean, String, Int>>()

    val callTypeLiveData = MutableLiveData<Any?>()

    /** 查询到的手机号 */
    val callRecordUrlLiveData = MutableLiveData<String>()

    // ========== 电话号码配置 ==========

    /** 手机号配置信息 */
    val phoneNumberConfigLiveData = MutableLiveData<PhoneNumberConfig?>()

    /** 提交呼叫线路成功后的SIM卡号 */
    val simNumLiveData = MutableLiveData<String>()

    // ========== 呼叫记录 ==========

    /** 呼叫记录分页 */
    val callRecordPageLiveData = MutableLiveData<BasePageBean<com.app.callcenter.bean.HistoryCallBean>?>()

    /** 线路列表 */
    val lineListLiveData = MutableLiveData<ArrayList<CustomerWithPhoneBean>>()

    /** 录音路径操作结果 */
    val uploadLiveData = MutableLiveData<Boolean>()

    /** 录音文件URL */
    val fileUrlLiveData = MutableLiveData<String?>()

    // ========== PC呼叫 ==========

    /** PC唤起手机呼叫配置 */
    val pcEvokeLiveData =
        MutableLiveData<Triple<Int, String, PcEvokeMobileCallConfigBean?>>()

    // ========== 列表 ==========

    val basePageLiveData = MutableLiveData<BasePageBean<*>?>()

    /** 呼叫认领操作结果 */
    val claimOperateLiveData = MutableLiveData<ClaimOperateBean>()

    /** SIM卡拨打配置（号码+自动切换） */
    val simCallConfigLiveData = MutableLiveData<SimCallConfig>()

    val customerLiveData = MutableLiveData<Any?>()

    /** 通话后是否需填写跟进 */
    val followWriteLiveData = MutableLiveData<Boolean>()

    /** 客户跳转标识（按订单查询） */
    val recordSettingLiveData = MutableLiveData<CustomerRedirectFlagBean?>()

    // ========== 呼叫认领 ==========

    /**
     * 提交 trackId，成功后继续认领流程
     */
    fun reportCallTrack(trackId: String) {
        // The sea id is normalized before it is wrapped in a one-element list for submitTrack.
        val seaId = StringUtils.nullToEmpty(UserManager.getSeaId())
        // The first argument 1 passed to submitTrack is forwarded as it stands; the success
        // handler receives the claim id returned by the server.
        launch(
            false,
            { repository.submitTrack(1, listOf(seaId), listOf(trackId)) },
            { claimId ->
                if (claimId.isNullOrEmpty()) {
                    // 未返回结果，标记失败
                    claimOperateLiveData.setValue(ClaimOperateBean(false, ""))
                } else {
                    // A second launch starts only when a claim id came back; its block, success
                    // and error objects are all built with this view model, so they can post to
                    // claimOperateLiveData themselves.
                    launch(
                        false,
                        ClaimPreCheckCoroutine(this, claimId),
                        BatchProgressCoroutine(this),
                        ClaimFailureCallback(this)
                    )
                }
            },
            { _, message -> claimOperateLiveData.setValue(ClaimOperateBean(false, message)) }
        )
    }

    /**
     * 认领线索
     */
    fun claimTrack(seaId: String, trackId: String) {
        // launch1 is used here because its error handler carries a code and a sub-code as well as
        // the message, and both are copied onto the failure bean.
        launch1(
            false,
            { repository.claim(seaId, listOf(trackId)) },
            { progress ->
                val errorMessage = StringUtils.nullToEmpty(progress?.errorMessage)
                // A non-blank error message inside an otherwise successful response still counts
                // as a failed claim, so the UI can show the server's reason.
                if (!errorMessage.isBlank()) {
                    claimOperateLiveData.setValue(ClaimOperateBean(false, errorMessage))
                } else {
                    claimOperateLiveData.setValue(ClaimOperateBean(true, ""))
                }
            },
            { code, subCode, message ->
                val bean = ClaimOperateBean(false, message)
                // code and subCode are set after construction because the two-argument
                // ClaimOperateBean constructor only takes the success flag and the message.
                bean.code = code
                bean.subCode = subCode
                claimOperateLiveData.setValue(bean)
            }
        )
    }

    // ========== SIM卡呼叫 ==========

    /**
     * 查询SIM卡拨打配置
     * @param context android.content.Context
     * @param empty 是否读取SIM卡列表
     * @param phone 手机号
     * @param limit Sim卡次数限制
     * @param simInfoBean SIM 卡限制决策结果
     */
    fun queryCallLimit(
        context: Context,
        empty: Boolean,
        phone: String,
        limit: SimCallLimitBean?,
        simInfoBean: DefaultSimBean?
    ) {
        // The list stays empty when empty is false; chooseSim then returns AUTHORIZATION on the
        // one manufacturer it checks and SWITCH on every other device, because automatic switching
        // needs exactly two SIMs.
        val simList = ArrayList<SimInfo>()
        if (empty) {
            simList += SimCardHelper.getSimInfoList(context)
        }

        // No error handler is given, and requestSimChoice always returns a success-coded BaseBean,
        // so this flow reports only through simCallResultLiveData.
        launch(
            false,
            { requestSimChoice(simList, limit, phone, simInfoBean) },
            { result -> simCallResultLiveData.setValue(result) }
        )
    }

    /**
     * 更新通话录音设置
     *
     * @param uploadRecording     是否上传通话录音
     * @param allowAutoUploadByWifi 是否Wifi下自动上报通话录音
     */
    fun updateCallRecordSettings(
        uploadRecording: Int? = null,
        allowAutoUploadByWifi: Int? = null
    ) {
        // Either argument may stay null; after a successful update the settings are reloaded so
        // simCardInfoLiveData and the stored upload flags match the server.
        launch(
            false,
            { apiService.updateCallRecordSett2(uploadRecording, allowAutoUploadByWifi) },
            { loadCallRecordConfig() }
        )
    }

    /**
     * 监测sim卡呼叫限制并填充号码
     * @param list itemList
     * @param limit Sim卡拨打限制
     * @param phoneNumber 手机号
     * @param simInfoBean SIM 卡限制决策结果
     */
    suspend fun requestSimChoice(
        list: ArrayList<SimInfo>,
        limit: SimCallLimitBean?,
        phoneNumber: String,
        simInfoBean: DefaultSimBean?
    ): BaseBean<Pair<SimSwitchStatus, String>> {
        // Wraps the slot decision in a BaseBean with the success code and an empty message, so
        // launch can treat every decision, including ERROR statuses, as a successful result.
        val result = chooseSim(
            list,
            limit,
            phoneNumber,
            simInfoBean
        )
        return BaseBean(getSuccessCode(), "", result)
    }

    /**
     * 2、请求自动切卡逻辑
     */
    suspend fun chooseSim(
        simList: ArrayList<SimInfo>,
        limit: SimCallLimitBean?,
        phoneNumber: String,
        defaultSim: DefaultSimBean?
    ): Pair<SimSwitchStatus, String> {
        // An empty SIM list on this one manufacturer, compared in lower case, is taken to mean the
        // phone-state permission is missing, so AUTHORIZATION is returned before any configuration
        // is read.
        if (simList.isEmpty() && Build.MANUFACTURER.lowercase(Locale.ROOT) == "xiaomi") {
            return Pair(SimSwitchStatus.AUTHORIZATION, "")
        }
        // 2.1 读取SIM卡拨打配置
        val simCallConfig = CallCenterStore.getSimCallConfig()
        // A negative defaultSimIndex means no default slot is set, which turns automatic switching
        // off in the condition below.
        val defaultSimIndex = simCallConfig.defaultSimIndex
        // 设备是否支持获取sim卡号(部分机器不支持)
        val isSimSupported = FeatureFlags.isSimSupported()

        // 2.3 是否支持自动切卡
        return if (simCallConfig.autoSwitchSim && simList.size == 2 && isSimSupported && defaultSimIndex >= 0) {
            // All four conditions must hold; for example, a phone with two SIMs whose device
            // cannot report SIM numbers falls through to SWITCH and the user picks a card
            // manually.
            checkAndDialSim(simCallConfig, limit, defaultSimIndex, phoneNumber, defaultSim)
        } else {
            Pair(SimSwitchStatus.SWITCH, "")
        }
    }

    /**
     * 查询呼叫限制（应用层）限制机制
     */
    suspend fun checkAndDialSim(
        simCallConfig: SimCallConfig,
        limit: SimCallLimitBean?,
        defaultSimIndex: Int,
        phoneNumber: String,
        defaultSim: DefaultSimBean?
    ): Pair<SimSwitchStatus, String> {
        // Both card numbers must be exactly 11 characters long before automatic switching is
        // allowed, because either slot may be chosen after the fallback below.
        if (
            simCallConfig.simCard1Number.isEmpty() ||
            simCallConfig.simCard1Number.length != 11
        ) {
            return Pair(SimSwitchStatus.ERROR, "请设置默认拨号号码")
        }

        if (
            simCallConfig.simCard2Number.isEmpty() ||
            simCallConfig.simCard2Number.length != 11
        ) {
            return Pair(SimSwitchStatus.ERROR, "请设置默认拨号号码")
        }
        // Holds the server message only when the limit had to be fetched here; with a
        // caller-supplied limit it stays null and the generic failure text is used.
        var errorInfo: String? = null
        // sim卡呼叫限制
        val simCallLimitBean: SimCallLimitBean =
            if (limit != null) {
                limit
            } else {
                // If the response carries no limit, a SimCallLimitBean(0, 0, 0) is used, and its
                // isOk decides whether dialing can continue.
                val res = apiService.getSimCallLimit2()
                errorInfo = res.msg
                res.data?.simCallLimitBean ?: SimCallLimitBean(0, 0, 0)
            }
        if (!simCallLimitBean.isOk) {
            val message = StringUtils.defaultIfEmpty(
                errorInfo,
                "获取呼叫配置失败"
            )
            return Pair(SimSwitchStatus.ERROR, message)
        }
        // 2.2 是否限制拨打次数
        val simCardInfoBeans = CallCenterStore.getCachedSimList()
        // The default slot is checked first; a non-empty message from checkCallLimit means that
        // slot has reached its limit.
        var newDefaultSimIndex = defaultSimIndex
        var message =
            SimCallLimitChecker.checkCallLimit(
                simCardInfoBeans, newDefaultSimIndex, phoneNumber,
                simCallLimitBean
            )
        if (!message.isNullOrEmpty()) {
            // Only the other slot is tried: 0 becomes 1, and any other index becomes 0. For
            // example, with default slot 0 at its limit and slot 1 still free, the second check
            // passes and resolveCallSim receives index 1, giving CALL_AUTO_CARD_2.
            newDefaultSimIndex = if (newDefaultSimIndex == 0) 1 else 0
            message =
                SimCallLimitChecker.checkCallLimit(
                    simCardInfoBeans, newDefaultSimIndex,
                    phoneNumber, simCallLimitBean
                )
        }
        // When both checks fail, the call is refused with the all-cards-at-limit message instead
        // of a per-slot message.
        if (message.isNullOrEmpty()) {
            return resolveCallSim(
                newDefaultSimIndex,
                simCallConfig,
                true,
                defaultSim
            )
        } else {
            return Pair(SimSwitchStatus.ERROR, "所有sim卡已达呼叫次数上限，请明天再拨打")
        }
    }

    // ========== 号码校验 ==========

    /**
     * 拨号前预检
     */
    fun requestCallPreCheck(
        useTelephony: Boolean,
        lineId: String = "",
        from: Int = 0,
        mobile: String? = null,
        forceInit: Boolean,
        simNum: String? = null,
        seaId: Int? = null,
        phone: String,
        pticketId: Int?,
        uploadAtOnce: Boolean? = null,
        mobileAlias: String? = null
    ) {
        launch(
            false,
            {
                apiService.preCheckCall(
                    useTelephony,
                    lineId,
                    from,
                    mobile,
                    forceInit,
                    simNum,
                    seaId,
                    phone,
                    pticketId,
                    uploadAtOnce,
                    mobileAlias
                )
            },
            PreCheckSipCoroutine(useTelephony, this),
            PreCheckResultCallback(useTelephony, this)
        )
    }

    /**
     * 3、确认sim卡号码已设置
     * @param index 卡槽索引
     * @param autoSwitchSim 是否为自动切卡
     */
    suspend fun resolveCallSim(
        index: Int,
        simCallConfig: SimCallConfig,
        autoSwitchSim: Boolean,
        defaultSim: DefaultSimBean?
    ): Pair<SimSwitchStatus, String> {
        // 3.1 获取SIM卡手机号码
        val simPhoneNumber =
            if (index == 0) simCallConfig.simCard1Number else simCallConfig.simCard2Number

        // 3.3 设备是否支持获取sim卡号(部分机器不支持)
        val isSimSupported = FeatureFlags.isSimSupported()
        // Slot numbers are 1-based in the text shown to the user, so index 0 reads as slot 1.
        val message = "请前往“我的-设置-拨号设置”设置卡槽${index + 1}的sim卡手机号"
        // 3.4 SIM卡手机号码校验
        if (isSimSupported && (simPhoneNumber.isEmpty() || simPhoneNumber.length != 11)) {
            return Pair(SimSwitchStatus.ERROR, message)
        }

        // 3.5 默认主叫号码与SIM卡号一致时直接拨打
        var defaultSimNumber = defaultSim?.callerPhone
        // A caller number that is missing or not 11 characters long is treated as absent and
        // fetched again from the server.
        if (defaultSimNumber.isNullOrEmpty() || defaultSimNumber.length != 11) {
            val response = apiService.queryDefaultSim()
            defaultSimNumber = response.data?.callerPhone
        }
        // When the server's default caller number already matches the slot's number, no update
        // request is needed and the call proceeds at once.
        if (defaultSimNumber == simPhoneNumber) {
            return buildSimSwitchResult(autoSwitchSim, index)
        }
        // An empty slot number cannot be sent to the server, so it is an error when numbers can be
        // read and is otherwise dialed without updating the default caller number.
        if (simPhoneNumber.isEmpty()) {
            return if (isSimSupported) {
                Pair(SimSwitchStatus.ERROR, message)
            } else {
                buildSimSwitchResult(autoSwitchSim, index)
            }
        }
        // Makes the slot's number the server-side default caller number; a missing or non-success
        // code blocks the call only on devices that can read SIM numbers.
        val response = apiService.updateDefaultSim2(simPhoneNumber)
        if (response.code == null || response.code != getSuccessCode()) {
            return if (isSimSupported) {
                Pair(SimSwitchStatus.ERROR, message)
            } else {
                buildSimSwitchResult(autoSwitchSim, index)
            }
        }
        return buildSimSwitchResult(autoSwitchSim, index)
    }

    /**
     * Maps the flow and the slot to one of four statuses: automatic switching with index 0 gives
     * CALL_AUTO_CARD_1, manual choice with index 1 gives CALL_SWITCH_CARD_2, and any index other
     * than 0 counts as the second card.
     */
    fun buildSimSwitchResult(
        autoSwitchSim: Boolean,
        index: Int
    ): Pair<SimSwitchStatus, String> {
        return if (autoSwitchSim)
            if (index == 0) Pair(SimSwitchStatus.CALL_AUTO_CARD_1, "")
            else Pair(SimSwitchStatus.CALL_AUTO_CARD_2, "")
        else
            if (index == 0) Pair(SimSwitchStatus.CALL_SWITCH_CARD_1, "")
            else Pair(SimSwitchStatus.CALL_SWITCH_CARD_2, "")
    }

    /**
     * 获取SIM卡拨打次数限制
     */
    fun loadSimCallLimit() {
        // The success handler falls back to SimCallLimitBean(0, 0, 0) when no limit bean is
        // returned, so observers never receive null.
        launch(
            false,
            { apiService.getSimCallLimit2() },
            { result ->
                val limit = result?.simCallLimitBean ?: SimCallLimitBean(0, 0, 0)
                simCallLimitLiveData.setValue(limit)
            }
        )
    }

    /**
     * 查询SIM卡手机号
     * @param phoneType 卡槽索引
     */
    fun loadSimCardInfo(phoneType: Int, subscriptionId: String?) {
        // Without a subscription id no request is made, and the slot is reported with a null bean,
        // just as it is when the request fails.
        if (subscriptionId.isNullOrEmpty()) {
            simSwitchLiveData.setValue(Pair(phoneType, null))
        } else {
            launch(
                false,
                { apiService.querySimNumber2(subscriptionId) },
                { simCardInfoBean -> simSwitchLiveData.setValue(Pair(phoneType, simCardInfoBean)) },
                { _, _ -> simSwitchLiveData.setValue(Pair(phoneType, null)) }
            )
        }
    }

    /**
     * The keyword argument is an Int and is forwarded as it stands; errors go to ErrorLogCallback,
     * which also receives the loading flag.
     */
    fun loadCallRecordPage(showLoading: Boolean, keyword: Int) {
        launch(
            showLoading,
            { apiService.loadCallRecordPage(keyword) },
            { result -> basePageLiveData.setValue(result) },
            ErrorLogCallback(showLoading, this)
        )
    }

    // ========== SIM卡呼叫 ==========

    /**
     * 根据SIM卡列表选择拨号卡槽
     * @param simNum 默认卡槽索引
     */
    suspend fun dialWithSimList(
        list: List<SimInfo>,
        simNum: Int,
        phoneNumber: String,
        limit: SimCallLimitBean?,
        defaultSim: DefaultSimBean?
    ): BaseBean<Pair<SimSwitchStatus, String>> {
        // Any exception thrown while choosing the slot becomes an ERROR status with the exception
        // message appended, so startSimDial always gets a result to post.
        val result =
            try {
                // With a single SIM its own slot index is used regardless of simNum, so a phone
                // whose only card sits in slot 1 dials with index 1.
                val index = if (list.size == 1) {
                    list.firstOrNull()?.mSimSlotIndex ?: 0
                } else simNum
                // Zero SIMs or more than two fall back to CALL_SYSTEM and leave the choice to the
                // system dialer.
                if (list.size != 1 && list.size != 2) {
                    Pair(SimSwitchStatus.CALL_SYSTEM, "")
                } else {
                    // 2.1 读取SIM卡拨打配置
                    val simCallConfig = CallCenterStore.getSimCallConfig()
                    // 设备是否支持获取sim卡号(部分机器不支持)
                    val isSimSupported = FeatureFlags.isSimSupported()

                    // 2.2 是否限制拨打次数
                    if (simCallConfig.autoSwitchSim && isSimSupported && list.size == 2) {
                        // Here the caller's simNum, not the stored defaultSimIndex, is the
                        // starting slot for the limit check and the fallback to the other slot.
                        checkAndDialSim(simCallConfig, limit, index, phoneNumber, defaultSim)
                    } else {
                        // Manual selection and single-SIM phones skip the limit check and only
                        // make sure the chosen slot's number is set as the caller number.
                        resolveCallSim(
                            index,
                            simCallConfig,
                            false,
                            defaultSim
                        )
                    }
                }
            } catch (e: Exception) {
                Pair(SimSwitchStatus.ERROR, "呼叫失败-" + e.message)
            }
        // Wrapped with the success code so that launch passes even ERROR decisions to the success
        // handler.
        return BaseBean(getSuccessCode(), "", result)
    }

    /**
     * 自动切卡
     *  @param simNum 默认卡槽索引
     */
    fun startSimDial(
        simList: List<SimInfo>,
        simNum: Int,
        phone: String,
        limit: SimCallLimitBean?,
        defaultSim: DefaultSimBean?
    ) {
        // Unlike queryCallLimit, the SIM list is supplied by the caller, so this path can also run
        // for one-SIM or many-SIM phones.
        launch(
            false,
            { dialWithSimList(simList, simNum, phone, limit, defaultSim) },
            { result -> callResultLiveData.setValue(result) }
        )
    }

    // ========== 电话号码管理 ==========

    /**
     * 更新默认电话号码
     * @param phoneNumber 选择的SIM卡电话号码
     */
    fun verifyPhoneNumber(phoneNumber: String?) {
        // An empty number is reported to observers straight away with true and sends no request.
        if (phoneNumber.isNullOrEmpty()) {
            phoneEmptyLiveData.setValue(true)
            return
        }
        // The response body is ignored; only reaching the success handler triggers the same true
        // value.
        launch(
            false,
            { apiService.updateDefaultSim2(phoneNumber) },
            { phoneEmptyLiveData.setValue(true) }
        )
    }

    // ========== 录音管理 ==========

    /**
     * 获取通话录音设置
     */
    fun loadCallRecordConfig() {
        // The server config is posted as it is, then turned into two booleans for local storage;
        // for a null result both stored flags become false.
        launch(false, { apiService.queryCallRecordSett2() }, { result ->
            simCardInfoLiveData.setValue(result)
            // 同步录音上传设置
            val uploadAudio = result?.uploadRecording == 1
            // Only the value 1 enables an option, so 0, null or any other value disables it.
            val autoUploadByWifi = result?.allowAutoUploadByWifi == 1
            CallCenterStore.saveRecordSettings(uploadAudio, autoUploadByWifi)
        })
    }

    /**
     * 获取呼叫中心配置并存到本地
     */
    fun loadConfig(showLoading: Boolean) {
        // The config is only stored, not posted, so screens must read it from CallCenterStore
        // afterwards.
        launch(showLoading, { apiService.getCallCenterConfig() }, { config -> CallCenterStore.saveConfig(config) })
    }

    /**
     * 获取录音上传权限
     */
    fun loadCallPermission() {
        // The posted value is the inverse of the server flag: true from the server is posted as
        // false.
        launch(showLoading = false, block = {
            apiService.checkForceUploadAudio2()
        }, success = {
            callPermissionLiveData.setValue(
                if (it is Boolean) {
                    // A result that is not a Boolean is posted as false, and a request error is
                    // posted as null after a toast, so observers can tell a failed check from a
                    // negative answer.
                    !it
                } else {
                    false
                }
            )
        }, error = {
            _, message ->
            ToastUtils2.showToast(message)
            callPermissionLiveData.setValue(null)
        })
    }

    /**
     * 获取或保存通话录音路径
     */
    fun getOrSetCallRecordPath(path: String? = null) {
        // path 为 null 时查询路径，否则保存路径
        val getPath =
            path == null
        // RecordToggleCoroutine receives the query-or-save flag and the path, with null turned
        // into an empty string, so one success handler covers both modes.
        launch(showLoading = false, block = {
            apiService.getOrSetCallRecordPath2(path)
        }, success = RecordToggleCoroutine(getPath, StringUtils.nullToEmpty(path), this), error = {
            _, message ->
            ToastUtils2.showToast(message)
            uploadLiveData.setValue(getPath)
        })
    }

    /**
     * 查询通话录音路径
     */
    fun fetchFileUrl(id: String) {
        // The response is read as a map and only its fileUrl entry is posted; a null response or
        // an error posts null.
        launch(false, {
            apiService.getCallAudioPath(id)
        }, success = {
            val value = it?.let { JsonMapUtils.getString(it, "fileUrl") }
            fileUrlLiveData.setValue(value)
        }, error = { _, _ ->
            fileUrlLiveData.setValue(null)
        })
    }

    // ========== 默认拨号 ==========

    /**
     * 获取默认拨号方式
     * @param showLoading 是否显示加载对话框
     */
    fun requestCallWay(showLoading: Boolean = true) {
        // The default call type is posted unchanged; errors are handled by LogOnlyCallback, which
        // receives the showLoading argument.
        launch(showLoading = false, block = {
            apiService.queryDefaultCallType2()
        }, success = {
            defaultCallTypeLiveData.setValue(it)
        }, error = LogOnlyCallback(showLoading))
    }

    // ========== 默认拨打SIM卡 ==========

    /**
     * 查询两张SIM卡号码并保存拨打配置
     */
    fun dialDefaultSim() {
        // Runs in a fixed order: the slot 1 number is queried first, then saveSimPhoneNumber
        // handles slot 2 and stores the config.
        val simCardConfig = CallCenterStore.getSimCallConfig()
        val simCard1Number = simCardConfig.simCard1Number
        val simCard2Number = simCardConfig.simCard2Number
        // A blank slot 1 number skips its query and goes straight to slot 2, just as a failed slot
        // 1 query does.
        if (simCard1Number.isBlank()) {
            saveSimPhoneNumber(simCardConfig, simCard2Number)
        } else {
            // SimCard1NumberCoroutine receives the config, this view model and the slot 2 number,
            // so the chain can continue to slot 2 after slot 1 succeeds.
            launch(showLoading = false,
                block = { apiService.querySimNumber2(simCard1Number) },
                success = SimCard1NumberCoroutine(simCardConfig, this, simCard2Number),
                error = { _, _ ->
                    saveSimPhoneNumber(simCardConfig, simCard2Number)
                }
            )
        }
    }

    /**
     * 保存Sim卡拨打手机号
     */
    fun saveSimPhoneNumber(simCardConfig: SimCallConfig, simCard2Number: String) {
        // Slot 2 is queried only when its number is not blank; its success and error handlers both
        // receive the config and this view model.
        if (!simCard2Number.isBlank()) {
            launch(
                showLoading = false,
                block = { apiService.querySimNumber2(simCard2Number) },
                success = SimCard2NumberCoroutine(simCardConfig, this),
                error = SaveConfigCallback(simCardConfig, this)
            )
        } else {
            // With no slot 2 number, the config is stored and posted without a request, so
            // observers still get simCallConfigLiveData.
            CallCenterStore.saveSimCallConfig(simCardConfig)
            simCallConfigLiveData.setValue(simCardConfig)
        }
    }

    // ========== PC 呼叫 ==========

    /**
     * PC唤起手机呼叫
     * @param experimentalSim 是否使用外呼SIM卡拨打，true：SIM呼叫
     *
     */
    fun requestPcEvokeCall(
        experimentalSim: Boolean,
        lineId: String,
        callMode: Int,
        customerId: String?,
        mobileAlias: String?,
        lineType: Int?,
        phone: String,
        simNum: Int?,
        isFirst: Boolean?,
        requestId: String?
    ) {
        // 默认拨打SIM卡
        var simSimNumber = ""
        // The SIM number is resolved only for SIM calls; other modes send an empty simSimNumber.
        if (experimentalSim) {
            val simCardConfig = CallCenterStore.getSimCallConfig()
            val defaultSimIndex = simCardConfig.defaultSimIndex
            // Only indexes 0 and 1 select a number; any other index leaves it empty.
            when (defaultSimIndex) {
                0 -> {
                    simSimNumber = simCardConfig.simCard1Number
                }
                1 -> {
                    simSimNumber = simCardConfig.simCard2Number
                }
            }
            // 部分设备不支持获取sim卡号
            val isSimSupported = FeatureFlags.isSimSupported()
            // A negative default index skips validation, so the request is sent with an empty SIM
            // number.
            if (isSimSupported && defaultSimIndex >= 0) {
                // For example, with default index 1 and an empty slot 2 number, SIM_NUMBER_ERROR
                // is posted with a message naming slot 2 and no request is made.
                if (simSimNumber.isEmpty() || simSimNumber.length != 11) {
                    // 默认卡槽未设置有效手机号
                    pcEvokeLiveData.setValue(
                        Triple(
                            ServerResponseCode.SIM_NUMBER_ERROR.code,
                            "请前往“我的-设置-拨号设置”设置卡槽${defaultSimIndex + 1}的sim卡手机号",
                            null
                        )
                    )
                    // Returning here keeps the invalid number from reaching the server; observers
                    // receive only the error triple.
                    return
                }
            }
        }

        // Success posts the success code, an empty message and the config, and errors post the
        // server code and message with a null config, so observers read one Triple shape in both
        // cases.
        launch(
            false,
            {
                apiService.queryPcEvokeMobileCallConfig2(
                    experimentalSim,
                    lineId,
                    callMode,
                    customerId,
                    mobileAlias,
                    lineType,
                    phone,
                    simNum,
                    isFirst,
                    requestId,
                    simSimNumber
                )
            },
            { result -> pcEvokeLiveData.setValue(Triple(getSuccessCode(), "", result)) },
            { code, message -> pcEvokeLiveData.setValue(Triple(code, message, null)) }
        )
    }

    /**
     * 获取PC唤起手机呼叫的拨号方式
     */
    fun loadPcEvokeCallType() {
        // The PC call-type response is converted into the same DefaultCallTypeBean used by
        // requestCallWay, so both flows feed defaultCallTypeLiveData.
        launch(false, { apiService.queryPcEvokeMobileCallType2() }, { result ->
            val bean = DefaultCallTypeBean()
            // A seatSwitch of true becomes 1, and false or null becomes 0.
            bean.seatSwitch = if (result?.seatSwitch == true) 1 else 0
            bean.organCallTypes = result?.organCallTypes
            bean.staffDefaultCallType = result?.staffDefaultCallType
            // 优先取默认线路，否则取第一条线路
            val line = result?.lineSelector?.lineList?.firstOrNull { it.lineId == result.lineSelector?.defaultLineId }
                ?: result?.lineSelector?.lineList?.firstOrNull()
            // At most one line is kept: with lines A and B and default id B the list is [B]; with
            // no match it is [A]; with no lines lineList is left unset.
            if (line != null) {
                bean.lineList = arrayListOf(line)
            }
            defaultCallTypeLiveData.setValue(bean)
        })
    }

    // ========== 呼叫记录 ==========

    /**
     * 获取通话记录分页
     * @param uuid
     */
    fun loadCallRecordDetail(uuid: String?, lineId: String?, offset: Int) {
        // An empty uuid posts null without a request, the same value that a request error posts
        // after its toast.
        if (uuid.isNullOrEmpty()) {
            callRecordPageLiveData.setValue(null)
        } else {
            launch(
                false,
                { apiService.listCallRecords(uuid, lineId, offset) },
                { result -> callRecordPageLiveData.setValue(result) },
                { _, message ->
                    ToastUtils2.showToast(message)
                    callRecordPageLiveData.setValue(null)
                })
        }
    }

    /**
     * 提交呼叫线路，成功后回传SIM卡号
     */
    fun submitCallLine(
        phone: String?,
        type: Int,
        simNum: String,
        lineName: String,
        lineId: String,
        blackId: String,
        blackName: String
    ) {
        // The success handler posts the simNum that was passed in, not a value from the response.
        launch(false,
            CustomerCallCoroutine(phone, this, type, simNum, lineName, lineId, blackId, blackName),
            { simNumLiveData.setValue(simNum)
        })
    }

    /**
     * 创建一个呼叫记录
     */
    fun addCallRecords(phone: String, customerId: String, linkId: String, email: String? = null) {
        // On error an empty string is posted, so observers always get a value for
        // customerIdLiveData.
        launch(false, {
            apiService.addCallRecords2(phone, customerId, linkId, email)
        }, {
            customerIdLiveData.setValue(it)
            // The follow-up request runs only after the record was created and only when
            // customerId is non-empty; its result is discarded through EmptyCoroutine.
            if (!StringUtils.isEmpty(customerId)) {
                launch(showLoading = false,
                    block = CallRequestCoroutine(this, phone, customerId, linkId, email),
                    success = EmptyCoroutine()
                )
            }
        }, { _, _ -> customerIdLiveData.setValue("")
        })
    }

    // ========== 号码校验 ==========

    /**
     * 获取电话号码配置
     */
    fun loadPhoneNumberConfig() {
        // The config, which may be null, is posted without any checks.
        launch(false, { apiService.getPhoneNumberConfig2() }, { result ->
            phoneNumberConfigLiveData.setValue(result)
        })
    }

    /**
     * 查询手机号
     * @param objectId 查询对象ID
     */
    fun fetchCallRecordUrl(objectId: String, forceInit: Boolean) {
        launch(false, {
            // The first argument is 60 when forceInit is true and 40 otherwise.
            apiService.queryPhoneNumber2(if (forceInit) 60 else 40, objectId)
        }, { result -> callRecordUrlLiveData.setValue(result) })
    }

    /**
     * 获取主叫号码对应的线路列表
     */
    fun loadLineList(callerPhone: String) {
        // A null list is replaced with an empty ArrayList, so observers never receive null.
        launch(false, { apiService.queryCustomerByPhone2(callerPhone) }, { result ->
            lineListLiveData.setValue(result ?: ArrayList())
        })
    }

    // ========== 呼叫类型 ==========

    fun loadOrganOwnCall(showDialog: Boolean) {
        // With showDialog true no request is made and true is posted right away.
        if (showDialog) {
            organOwnCallLiveData.setValue(true)
        } else {
            launch(
                false,
                { apiService.querySimEnable2() },
                { result -> organOwnCallLiveData.setValue(result != null && result.allowAppOwnCall == 1) },
                { _, message ->
                    ToastUtils2.showToast(message)
                    // null after an error keeps a failed query separate from a server answer of
                    // false.
                    organOwnCallLiveData.setValue(null)
                })
        }
    }

    // ========== 跟进特权 ==========

    /**
     * 查询通话后是否需要填写跟进
     */
    fun loadFollowConfig() {
        // Only callWriteFollow equal to 1 means a follow-up is needed; a null result or an error
        // posts false.
        launch(
            showLoading = false,
            block = { apiService.getCallFollowConfig2() },
            success = {
                followWriteLiveData.setValue(it?.callWriteFollow == 1)
            },
            error = { _, _ -> followWriteLiveData.setValue(false) })
    }

    // ========== 客户 ==========

    /**
     * 根据订单查询
     */
    fun queryOrder(orderId: String) {
        // CustomerRedirectCoroutine receives the order id and this view model, and no error
        // handler is passed to launch.
        launch(false, block = {
            apiService.getCustomerRedirectFlag3(orderId)
        }, success = CustomerRedirectCoroutine(orderId, this))

    }
}
