/*
 * Wraps the single SIP client and turns its registration and call events into status fields,
 * EventBus posts and calls to the registered CallStateListeners. startCall builds the session and
 * the dial string before dialing, so the callbacks that follow can read currentSession. While a
 * call runs, a main-thread timer pushes the session to the global view model every minute. The
 * timer starts on outgoing progress and is removed on call end, error or unregistration. status
 * tracks the registration and call phase, while callStatus holds the latest call outcome.
 */
package app.softphone

import android.os.Handler
import android.os.Looper
import app.asset.ToastUtils2
import callback.CallCallback
import callback.RegistrationCallback
import com.app.callcenter.bean.SipLineBean
import com.app.callcenter.bean.SoftPhoneCallStatus
import com.app.callcenter.bean.SoftPhoneSession
import com.app.callcenter.bean.SoftPhoneStatus
import com.app.callcenter.dialog.SoftCallScreenDialog
import com.blankj.utilcode.util.Utils
import org.greenrobot.eventbus.EventBus
import ext.encode
import callstate.CallStateListener
import app.log.LogUtil
import app.sip.SipCoreManager
import upload.CallIdBuilder
import settings.FeatureFlags
import global.GlobalViewModelHolder

/**
 * 软电话SipClient管理类
 */
object SoftPhoneManager {


    /**
     * init reads client, so the first use of this object creates the SIP client and registers its
     * callbacks.
     */
    private val clientLazy: SipCoreManager by lazy { SipCoreManager.getOrCreate(Utils.getApp()) }
    private val handlerLazy: Handler by lazy { Handler(Looper.getMainLooper()) }

    val client: SipCoreManager get() = clientLazy

    val mainHandler: Handler get() = handlerLazy

    var status: SoftPhoneStatus? = null

    // 当前通话会话
    var currentSession: SoftPhoneSession? = null

    var callStatus: SoftPhoneCallStatus = SoftPhoneCallStatus.CallEnd

    private val callEventListeners = arrayListOf<CallStateListener>()

    private val statusListeners = arrayListOf<RegistrationCallback>()

    /**
     * 添加通话事件监听
     */
    fun addCallListener(listener: CallStateListener) {
        // Duplicate registrations are ignored, so each listener receives each event once.
        if (!callEventListeners.contains(listener)) {
            callEventListeners.add(listener)
        }
    }

    init {
        client.initialize(object : RegistrationCallback {

            override fun onUnregistered(message: Boolean) {
                status = SoftPhoneStatus.Stop
                EventBus.getDefault().post(status)
                stopStatusTimer("SIP停止，移除定时器")
                statusListeners.forEach { it.onUnregistered(message) }
            }

            override fun onRegistered() {
                // A registration refresh during a call keeps status at Calling instead of dropping
                // it to Ready.
                if (status != SoftPhoneStatus.Calling) {
                    status = SoftPhoneStatus.Ready
                }
                EventBus.getDefault().post(status)
                statusListeners.forEach { it.onRegistered() }
            }

            override fun onConnecting() {
                status = SoftPhoneStatus.Connecting
                EventBus.getDefault().post(status)
                statusListeners.forEach { it.onConnecting() }
            }

            override fun onError(errorMessage: String) {
                // An error is reported as Connecting rather than as a separate state, and it also
                // stops the minute timer.
                status = SoftPhoneStatus.Connecting
                EventBus.getDefault().post(status)
                stopStatusTimer("SIP状态异常{$errorMessage}，移除定时器")
                statusListeners.forEach { it.onError(errorMessage) }
            }
        }, object : CallCallback {

            override fun onOutgoingProgress() {
                // 通话开始事件
                callEventListeners.forEach { listener ->
                    listener.onCallStarted(true)
                }
                updateStatus(SoftPhoneCallStatus.CallPrepare, SoftPhoneStatus.Calling)
                // Removing any queued timer first keeps a single timer chain per call; posting
                // then runs it at once and every 60 seconds after that.
                stopStatusTimer("开始通话，开启定时器")
                mainHandler.post(statusTimer)
            }

            override fun onOutgoingRinging() {
                // 通话拨打事件
                callEventListeners.forEach { listener ->
                    listener.onCallRinging(true)
                }
            }

            override fun onStreamChanged(withVideo: Boolean) {
                //通话接通事件
                callEventListeners.forEach { listener ->
                    listener.onCallConnected(true)
                }

                updateStatus(SoftPhoneCallStatus.CallConnected, SoftPhoneStatus.Calling)

            }

            override fun onCallResult(isTimeout: Boolean, message: String?) {
                //通话结束事件
                callEventListeners.forEach { listener ->
                    listener.onCallEnded(true, isTimeout)
                }
                // A timeout marks the call CallFailed; any other end is CallEnd.
                val softPhoneCallStatus =
                    if (isTimeout) SoftPhoneCallStatus.CallFailed else SoftPhoneCallStatus.CallEnd
                stopStatusTimer("通话结束，移除定时器")
                // Calling falls back to Ready, any other status is kept, and a null status becomes
                // Ready.
                updateStatus(
                    softPhoneCallStatus,
                    if (status == SoftPhoneStatus.Calling) SoftPhoneStatus.Ready else status
                        ?: SoftPhoneStatus.Ready
                )
                ToastUtils2.show(message)
            }

            fun updateStatus(
                callStatus: SoftPhoneCallStatus,
                softPhoneStatus: SoftPhoneStatus,
            ) {
                SoftPhoneManager.callStatus = callStatus
                EventBus.getDefault().post(callStatus)

                status = softPhoneStatus
                EventBus.getDefault().post(softPhoneStatus)

                // The call screen opens at most once per session, because hasShowed is set before
                // showing and later updates during the same call skip this branch.
                if (status == SoftPhoneStatus.Calling && currentSession?.hasShowed == false) {
                    currentSession?.hasShowed = true
                    showCallScreenIfCalling()
                }
            }
        })
    }

    /**
     * 状态定时器
     */
    private var statusTimer: Runnable = object : Runnable {
        override fun run() {
            pushSessionToViewModel()

            // The timer reschedules itself, so it keeps running until stopStatusTimer removes it.
            mainHandler.postDelayed(this, 60000L) // 1分钟
        }
    }

    /**
     * 停止状态定时器
     */
    private fun stopStatusTimer(logMsg: String) {
        LogUtil.log(logMsg)
        mainHandler.removeCallbacks(statusTimer)
    }

    /**
     * 推送通话会话到ViewModel
     */
    private fun pushSessionToViewModel() {
        // Does nothing when there is no session; otherwise the session's gcId is encoded before it
        // is reported.
        currentSession?.let { session ->
            GlobalViewModelHolder.get()?.reportCallEnd(session.gcId.encode())
        }
    }

    /**
     * 移除通话事件监听
     */
    fun removeCallListener(listener: CallStateListener) {
        callEventListeners.remove(listener)
    }

    /**
     * 停止软电话客户端
     */
    fun stopClient() {
        client.hangUp()
    }

    /**
     * 停止并注销软电话客户端
     */
    fun restartClient() {
        stopClient()
        client.logout()
    }

    /**
     * 重置：挂断并注销上一次登录的 SIP 线路，清除其通话会话和通话状态（退出登录时）
     */
    fun reset() {
        // Hangs up and logs out first, then clears the session and call status, so the next login
        // starts from CallEnd with no session.
        restartClient()
        currentSession = null
        callStatus = SoftPhoneCallStatus.CallEnd
    }

    /**
     * 是否静音
     */
    fun isMuted() = client.isMicrophoneMuted()

    /**
     * 切换静音，返回切换后的静音状态
     */
    fun toggleMute(): Boolean {
        // The returned value is read back from the client after the toggle, not inverted locally.
        client.toggleMicrophoneMute()
        return isMuted()
    }

    /**
     * 通话中则显示通话中的界面
     */
    fun showCallScreenIfCalling() {
        if (status == SoftPhoneStatus.Calling) SoftCallScreenDialog.showIfCalling()
    }

    /**
     * 登录SIP线路
     */
    fun login(
        isRedirectNeeded: Boolean?,
        sipNum: String,
        password: String,
        ip: String,
    ) {
        // Nothing happens when the call center feature is off.
        if (FeatureFlags.isCallCenterEnabled()) {
            // A null status becomes Connecting, while an existing status is kept until a callback
            // changes it.
            status = status ?: SoftPhoneStatus.Connecting
            // When a redirect is needed, status becomes Overdue and is posted, and no login is
            // attempted.
            if (isRedirectNeeded == true) {
                status = SoftPhoneStatus.Overdue
                EventBus.getDefault().post(status)
                return
            }
            LogUtil.log("SIP登录，sipNum=$sipNum，ip=$ip")
            client.login(sipNum, password, ip)
        }
    }

    /**
     * 开始通话
     */
    fun startCall(
        customerId: String? = null,
        orderId: String? = null,
        gcId: String,
        selectedSipLine: SipLineBean,
        displayName: String? = null,
        phone: String,
        desensitizePhone: String? = null,
        companyName: String? = null,
        roundCallId: String? = null,
        lineType: Int = -1,
        followRecord: Boolean = false,
        clue: Boolean = false,
    ) {
        // The same callId is embedded in both the dial string and the session.
        val callId = CallIdBuilder.build(
            customerId,
            orderId,
            phone,
            gcId,
            roundCallId
        )
        // Line fields are joined with underscores: lineId 3, phone 1001, prefix 9, an empty suffix
        // and callId X give "3_1001_9__X".
        val phoneNumber = with(selectedSipLine) {
            "${lineId}_${phone}_${prefix}_${suffix}_${callId}"
        }
        currentSession = with(selectedSipLine) {
            SoftPhoneSession(
                customerId,
                displayName,
                phone,
                desensitizePhone,
                companyName,
                callId,
                serverType,
                lineType,
                orderId,
                clue
            ).apply {
                // A non-empty roundCallId marks the session as a round call.
                roundCall = !roundCallId.isNullOrEmpty()
            }
        }

        currentSession?.apply {
            // quickCallPhone is true exactly when no customerId was given.
            this.quickCallPhone = customerId.isNullOrEmpty()
        }

        currentSession?.apply {
            this.followRecordRequired = followRecord
        }
        // The session is set before dialing, so the callbacks fired by this call can find it.
        client.call(phoneNumber)
    }


}
