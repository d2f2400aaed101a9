/*
 * Wraps one SIP core for the app: it builds the core from prepared config files, starts it with
 * user callbacks, registers accounts, places and ends calls, and toggles the microphone. Core
 * events come back through the inner listener, which turns registration and call states into
 * callback calls and audio-route changes. The callState field carries the previous call state
 * between listener calls, so audio routing on StreamsRunning happens only right after Connected.
 * Callers get the single instance from getOrCreate and call initialize before login or call,
 * because callbacks and the listener are attached only there.
 */
package app.sip

import android.content.Context
import app.call.AudioRouteManager
import app.call.CallErrorMapper
import app.call.CoreContext
import app.call.CoreContextManager
import app.log.LogUtil as Logger
import app.call.NetworkUtils
import callback.CallCallback
import callback.RegistrationCallback
import com.zendelia.linphone.CorePreferences
import java.io.File
import java.util.Locale
import org.linphone.core.Account
import org.linphone.core.AudioDevice
import org.linphone.core.Call
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub
import org.linphone.core.Factory
import org.linphone.core.GlobalState
import org.linphone.core.MediaEncryption
import org.linphone.core.RegistrationState
import org.linphone.core.TransportType
import telecom.TelecomHelper

class SipCoreManager private constructor(private val context: Context) {


    private val preferences = CorePreferences(context)
    private val listener = CoreListener()
    /**
     * Holds the state from the previous onCallStateChanged call, because it is written only at the
     * end of that handler.
     */
    private var callState: Call.State = Call.State.Idle

    private var registrationCallback: RegistrationCallback? = null
    private var callCallback: CallCallback? = null
    private var core: Core

    init {
        // Config files are prepared before createConfigWithFactory reads their paths, and the
        // non-null core field is assigned here before anything else can touch it.
        Factory.instance().run {
            enableLogcatLogs(false)
            preferences.prepareConfigFiles()
            val config = createConfigWithFactory(preferences.configPath, preferences.factoryConfigPath)
            core = createCoreWithConfig(config, context)
        }
        // Publishes the same core through CoreContextManager so other parts of the app act on this
        // instance.
        CoreContextManager.setCoreContext(
            CoreContext(
                context,
                core
            )
        )
    }

    /**
     * Tries the current call first, then an active conference, and ends every call only when
     * neither applies.
     */
    fun hangUp() {
        if (core.currentCall != null) {
            core.currentCall?.terminate()
        } else if (core.conference?.isIn == true) {
            core.terminateConference()
        } else {
            core.terminateAllCalls()
        }
    }


    fun login(
        username: String,
        password: String,
        domain: String,
        type: TransportType = TransportType.Udp
    ) {
        try {
            Logger.log("login: $username" + " -> " + domain)
            // Existing accounts are cleared before a new one is created, and an exception from
            // clearing is ignored so the login still goes ahead.
            if (core.accountList.isNotEmpty()) {
                try {
                    core.clearProxyConfig()
                } catch (e: Exception) {

                }
            }

            //create account
            val accountCreator = core.createAccountCreator(null)
            core.loadConfigFromXml(preferences.configXmlPath)
            accountCreator.reset()
            accountCreator.setLanguage(Locale.getDefault().language)
            accountCreator.setUsername(username)
            accountCreator.setPassword(password)
            accountCreator.setDomain(domain)
            accountCreator.setDisplayName(username)
            accountCreator.setTransport(type)
            // The result of registration is not returned here; it arrives later through
            // onAccountRegistrationStateChanged. If any step above throws, login returns without
            // calling a callback.
            accountCreator.createAccountInCore()
        } catch (e: Exception) {
        }
    }

    fun logout() {
        // The Cleared registration state that may follow is where the listener removes the account
        // and its auth info.
        core.clearProxyConfig()
    }

    fun isMicrophoneMuted(): Boolean {
        val call = core.currentCall
        // Returns false when there is no current call.
        return call?.microphoneMuted ?: false
    }

    fun initialize(registration: RegistrationCallback, call: CallCallback) {
        // If the core is already on, the method returns early and the callbacks from the first
        // call stay in place.
        if (core.globalState == GlobalState.On) {
            return
        }
        this.registrationCallback = registration
        this.callCallback = call
        TelecomHelper.getOrCreate(context)
        core.setEchoCancellationEnabled(true)
        core.setAdaptiveRateControlEnabled(true)
        val userCertsPath = preferences.userCertificatesPath
        val f = File(userCertsPath)
        // mkdir creates only the last folder of the path, and a failure is only logged, so startup
        // continues.
        if (!f.exists()) {
            if (!f.mkdir()) {
                Logger.log("[Context] $userCertsPath can't be created.")
            }
        }
        core.setUserAgent("yoctechAndroid", "1.0")
        core.setUserCertificatesPath(userCertsPath)
        // The listener is added before start so events raised while the core starts are delivered.
        core.addListener(listener)
        core.start()
    }

    fun call(number: String) {
        Logger.log("startCall: $number")
        try {
            // 地址解析
            val address = core.interpretUrl(number)
            address?.setDisplayName(number)

            // 创建呼叫参数
            val params = core.createCallParams(null)
            // 低带宽优化
            if (NetworkUtils.isLowBandwidth(context)) {
                params?.setLowBandwidthEnabled(true)
            }

            // 加密
            params?.setMediaEncryption(MediaEncryption.None)
            params?.setVideoEnabled(false)
            // 发起呼叫
            if (params != null) {
                // address!! throws when interpretUrl returns null, and the catch below then
                // reports the failure through onCallResult(true, ...).
                core.inviteAddressWithParams(address!!, params)
            } else {
                core.inviteAddress(address!!)
            }
        } catch (e: Exception) {
            callCallback?.onCallResult(true, "呼叫失败")
            Logger.log("startCall: $e")
        }
    }

    fun toggleMicrophoneMute() {
        // With no current call, isMuted is null and counts as not muted, but the setter is skipped
        // by the safe call.
        val isMuted = core.currentCall?.microphoneMuted
        core.currentCall?.setMicrophoneMuted(isMuted != true)
    }

    private inner class CoreListener : CoreListenerStub() {
        override fun onAccountRegistrationStateChanged(
            core: Core,
            account: Account,
            state: RegistrationState?,
            message: String
        ) {
            Logger.log("SIP注册状态: $state -> $message")
            // None reports onUnregistered(false) and Cleared reports onUnregistered(true), so the
            // callback can tell a cleared account from an unregistered one.
            when (state) {
                RegistrationState.Ok -> {
                    registrationCallback?.onRegistered()
                }

                RegistrationState.Failed -> {
                    registrationCallback?.onError(message)
                }

                RegistrationState.None -> {
                    registrationCallback?.onUnregistered(false)
                }

                RegistrationState.Cleared -> {
                    // The auth info is removed before the account so the core keeps neither after
                    // logout.
                    account.findAuthInfo()?.let {
                        core.removeAuthInfo(it)
                    }
                    core.removeAccount(account)
                    registrationCallback?.onUnregistered(true)
                }

                RegistrationState.Progress -> {
                    registrationCallback?.onConnecting()
                }

                else -> {
                }
            }
        }

        override fun onAudioDevicesListUpdated(core: Core) {
            Logger.log("onAudioDevicesListUpdated Audio devices list updated")
            val am = AudioRouteManager
            // Bluetooth is preferred over a headset; if neither is present, the route is left as
            // it is.
            if (am.isBluetoothAvailable(core)) {
                am.routeAudioToBluetooth()
            } else if (am.isHeadsetAvailable(core)) {
                am.routeAudioToHeadset()
            }
        }

        override fun onAudioDeviceChanged(core: Core, audioDevice: AudioDevice) {
            Logger.log("onAudioDeviceChanged  Audio device changed: ${audioDevice.deviceName}")
        }

        override fun onCallStateChanged(
            core: Core,
            call: Call,
            state: Call.State,
            message: String
        ) {
            Logger.log("SIP电话状态 [$state]    ," + message)
            when (state) {
                Call.State.OutgoingProgress -> {
                    // Only a lone outgoing call is routed to the headset; a second concurrent call
                    // keeps the current route.
                    if (core.callsNb == 1) {
                        AudioRouteManager.routeAudioToHeadset(call)
                    }
                    callCallback?.onOutgoingProgress()
                }

                Call.State.OutgoingRinging -> {
                    callCallback?.onOutgoingRinging()
                }

                Call.State.End, Call.State.Released, Call.State.Error -> {
                    // Results are reported only when no calls remain. For example, ending one of
                    // two calls reports nothing.
                    if (core.callsNb == 0) {
                        if (state == Call.State.End || state == Call.State.Released) {
                            callCallback?.onCallResult()
                        } else if (state == Call.State.Error) {
                            val result = CallErrorMapper.getErrorMessage(call)
                            // failed is true only when the mapper returns a pair whose first value
                            // is true; a null result gives failed = false and an empty message.
                            val failed = result != null && result.first
                            val msg = result?.second ?: ""
                            Logger.log("呼叫结果：failed = $failed , msg = $msg ")
                            callCallback?.onCallResult(failed, msg)
                        }
                    }
                }

                Call.State.Connected -> {
                    callCallback?.onStreamChanged(false)
                }
                Call.State.StreamsRunning -> {
                    // Because callState still holds the previous state, this is true only for the
                    // first StreamsRunning right after Connected with one call; a later
                    // StreamsRunning that follows a different state skips routing.
                    if (core.callsNb == 1 && callState == Call.State.Connected) {
                        Logger.log("[Context] First call going into StreamsRunning state for the first time, trying to route audio to headset or bluetooth if available")

                        val am = AudioRouteManager
                        if (am.isBluetoothAvailable(core)) {
                            am.routeAudioToBluetooth(call)
                        } else if (am.isHeadsetAvailable(core)) {
                            am.routeAudioToHeadset(call)
                        }
                    }
                    callCallback?.onStreamChanged(true)
                }

                else -> {
                }
            }
            // Stored after the when block so the next call of this handler sees this state as the
            // previous one.
            callState = state
        }

    }

    companion object {
        @Volatile
        private var instance: SipCoreManager? = null

        fun getOrCreate(context: Context): SipCoreManager {
            // Double-checked locking with the volatile field makes only one instance; the context
            // of the first caller is kept and later contexts are ignored.
            return instance ?: synchronized(this) {
                instance ?: SipCoreManager(context).also { instance = it }
            }
        }
    }
}
