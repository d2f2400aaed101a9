/*
 * Turns call-state events from the softphone and from system phone-state broadcasts into single
 * start, ringing, connect and end notifications for registered listeners. register feeds both
 * sources into one internal listener, which flips a flag per state and forwards an event only when
 * that flag changes, so repeated reports of one state reach listeners once. The forwarding methods
 * also act on the softphone session: ending a call resets it and may clear it, and connecting an
 * outgoing call may open the customer form.
 */
package com.app.callcenter.call.callstatus

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.telephony.TelephonyManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import provider.AppService
import com.blankj.utilcode.util.ActivityUtils
import util.StringUtils
import com.app.common.util.getServiceProvider
import global.GlobalViewModelHolder
import app.log.LogUtil
import app.softphone.SoftPhoneManager
import callstate.CallStateListener
import app.upload.RoundCallManager

/**
 * 呼叫狀態（未接、接聽、結束）
 */
object CallStatus {
    /**
     * Dedup flags, read and written through the is* properties below; outgoing and incoming calls
     * are tracked separately.
     */
    private var outgoingCall = false  //撥號事件
    private var outgoingRinging = false  // 等待接通
    private var incomingCall = false  // 來電
    private var connected = false  // 已接通
    /**
     * Guards register, so a second call returns without wiring the sources again.
     */
    private var registered = false

    /**
     * Skips a listener already present, so no listener receives an event twice.
     */
    fun addListener(l: CallStateListener) {
        if (!listeners.contains(l)) {
            listeners.add(l)
        }
    }

    /**
     * True whenever the system telephony state is anything but idle, that is ringing or off-hook.
     */
    fun isInCall(context: Context): Boolean {
        return (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).callState != TelephonyManager.CALL_STATE_IDLE
    }

    /**
     * Called by the internal listener on the first start of a call in each direction; fans out to
     * each registered listener in the order they were added.
     */
    fun onStartCall(outgoing: Boolean) {
        LogUtil.log("$outgoing    onStartCall")
        listeners.forEach { callStateListener ->
            callStateListener.onCallStarted(outgoing)
        }
    }

    fun fixOnOutgoingRinging(outgoing: Boolean) {
        LogUtil.log("$outgoing    fixOnOutgoingRinging")
        listeners.forEach { callStateListener ->
            callStateListener.onCallRinging(outgoing)
        }
    }

    fun removeListener(l: CallStateListener) {
        listeners.remove(l)
    }

    /**
     * Session bookkeeping runs before listeners are told, so in the non-round-call case listeners
     * already see a null current session.
     */
    fun onEndCall(outgoing: Boolean, miss: Boolean) {
        GlobalViewModelHolder.get()?.resetSession()
        // Reads currentSession before it may be cleared below; only sessions with serverType 2
        // submit their encoded gcId.
        if (outgoing) {
            val session = SoftPhoneManager.currentSession
            if (session != null && session.serverType == 2) {
                GlobalViewModelHolder.get()?.submitPending(StringUtils.encodeGcId(session.gcId))
            }
        }
        // Keeps the session for round calls and when RoundCallManager holds a non-blank task
        // customer id; any other call drops it here.
        if (!(SoftPhoneManager.currentSession?.roundCall == true) &&  // 非自动语音外拨
            RoundCallManager.getSession()?.roundCallTaskCustomerId.isNullOrBlank()) { // 非预测外拨
            SoftPhoneManager.currentSession = null //清空当前会话
        }
        LogUtil.log("$outgoing    onEndCall")

        listeners.forEach { callStateListener ->
            callStateListener.onCallEnded(outgoing, miss)
        }
    }

    /**
     * Notifies listeners first, then, for an outgoing call that is neither a round call nor has a
     * task customer id, opens the customer write page.
     */
    fun fixOnConnectCall(outgoing: Boolean) {
        LogUtil.log("$outgoing    fixOnConnectCall")
        listeners.forEach { callStateListener ->
            callStateListener.onCallConnected(outgoing)
        }

        //自動進入填表頁 補單
        if (!(SoftPhoneManager.currentSession?.roundCall == true) &&  // 非自动语音外拨
            RoundCallManager.getSession()?.roundCallTaskCustomerId.isNullOrBlank() && outgoing
        ) { // 非预测外拨
            // Each guard below returns silently: no session, no FragmentActivity in the activity
            // list, or the create-customer page was already opened for this session.
            val currentSession = SoftPhoneManager.currentSession ?: return
            val activity =
                ActivityUtils.getActivityList()?.firstOrNull { it is FragmentActivity } ?: return
            if ((activity as? FragmentActivity)?.supportFragmentManager == null) return
            if (currentSession.hasClickCreateCustomer) return  // 已经进入过建档/填单页面，不要再弹出来了
            // The form id passed on depends only on the session's clue flag.
            val custIdNo =
                if (currentSession.clue) "72e0835b50ba4e16ac8f0ce10a000706" else "9c99f25a97f34da4858ea60c8adb8d"
            getServiceProvider<AppService>()
                ?.startCustomerWrite(
                    activity,
                    custIdNo,
                    currentSession.customerId,
                    currentSession.name,
                    currentSession.phone,
                    currentSession.gcId,
                    null,
                    isWriteFollow = currentSession.followRecordRequired,
                    resultCallback = null,
                )
        }
    }

    private val listeners: ArrayList<CallStateListener> = arrayListOf()

    // 內部監聽：去重通話狀態後再分發給已註冊的監聽
    private val listenerImpl by lazy {
        // Example for an outgoing call: start(true) reported twice dispatches once and clears
        // isConnected, connected(true) dispatches once and clears ringing, end(true) dispatches
        // once and clears all three outgoing flags so the next call starts fresh.
        object : CallStateListener {
            override fun onCallStarted(outgoing: Boolean) {
                if (outgoing) {
                    if (!CallStatus.isOutgoingCall) {
                        CallStatus.isOutgoingCall = true
                        CallStatus.onStartCall(outgoing)
                    }
                    CallStatus.isConnected = false
                } else {
                    if (!CallStatus.isIncomingCall) {
                        CallStatus.isIncomingCall = true
                        CallStatus.onStartCall(outgoing)
                    }
                }
            }

            /**
             * Only outgoing connects are forwarded; incoming calls never set the connected flag.
             */
            override fun onCallConnected(outgoing: Boolean) {
                if (outgoing) {
                    if (!CallStatus.isConnected) {
                        CallStatus.isConnected = true
                        CallStatus.fixOnConnectCall(outgoing)
                    }
                    CallStatus.isOutgoingRinging = false
                }
            }

            /**
             * Incoming ringing, such as the one PhoneReceiver sends on off-hook, has no effect
             * here.
             */
            override fun onCallRinging(outgoing: Boolean) {
                if (outgoing) {
                    if (!CallStatus.isOutgoingRinging) {
                        CallStatus.isOutgoingRinging = true
                        CallStatus.fixOnOutgoingRinging(outgoing)
                    }
                }
            }

            override fun onCallEnded(outgoing: Boolean, miss: Boolean) {
                if (outgoing) {
                    if (CallStatus.isOutgoingCall) {
                        CallStatus.isOutgoingCall = false
                        CallStatus.onEndCall(outgoing, miss)
                    }
                    // Cleared even when no start was seen, so a stray end still leaves the
                    // outgoing flags idle.
                    CallStatus.isOutgoingRinging = false
                    CallStatus.isConnected = false
                } else {
                    if (CallStatus.isIncomingCall) {
                        CallStatus.isIncomingCall = false
                        CallStatus.onEndCall(outgoing, miss)
                    }
                }
            }

            /**
             * Not deduplicated: each system ringing broadcast reaches every listener.
             */
            override fun onRinging() {
                listeners.forEach { it.onRinging() }
            }
        }
    }

    var isOutgoingCall: Boolean
        get() = outgoingCall
        set(outgoingCall) {
            this.outgoingCall = outgoingCall
        }
    var isOutgoingRinging: Boolean
        get() = outgoingRinging
        set(outgoingRinging) {
            this.outgoingRinging = outgoingRinging
        }
    var isIncomingCall: Boolean
        get() = incomingCall
        set(incomingCall) {
            this.incomingCall = incomingCall
        }
    var isConnected: Boolean
        get() = connected
        set(connected) {
            this.connected = connected
        }

    /**
     * Feeds the same internal listener from two sources: SoftPhoneManager and a PhoneReceiver for
     * system phone-state broadcasts.
     */
    fun register(application: Application) {
        try {
            if (registered) return
            registered = true

            LogUtil.log("========添加SIP通話監聽========")
            SoftPhoneManager.addCallListener(listenerImpl)
            val phoneReceiver = PhoneReceiver(listenerImpl)
            val filter = IntentFilter()
            filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            application.registerReceiver(phoneReceiver, filter)

            // Teardown is only hooked when the Application is a LifecycleOwner; on ON_DESTROY both
            // sources are detached.
            if (application is LifecycleOwner) {
                application.lifecycle.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            LogUtil.log("========移除SIP通話監聽========")
                            application.unregisterReceiver(phoneReceiver)
                            SoftPhoneManager.removeCallListener(listenerImpl)
                        }
                    }

                })
            }
        } catch (e: Exception) {
        }
    }

}
