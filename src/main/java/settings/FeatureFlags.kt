package settings

import app.upload.SimCardHelper
import com.blankj.utilcode.util.Utils
import upload.CallCenterStore

/**
 * The call-center switches, read from the config the server last sent (CallCenterStore).
 */
object FeatureFlags {
    /** The organisation has the call center on (callSwitch 1): calls, records and their upload. */
    fun isCallCenterEnabled(): Boolean = CallCenterStore.getCallCenterConfig()?.callSwitch == 1

    /** The call service can be used: the call center is on and its seat has not expired. */
    fun isServiceValid(): Boolean = isCallCenterEnabled() && CallCenterStore.getCallCenterConfig()?.seatExpired != true

    /** The device lets the app read its SIM cards (some devices do not). */
    fun isSimSupported(): Boolean = SimCardHelper.getSimInfoList(Utils.getApp()).isNotEmpty()

    /** The organisation has the seat (SIP soft phone) on (seatSwitch 1). */
    fun isSipEnabled(): Boolean = CallCenterStore.getCallCenterConfig()?.seatSwitch == 1
}
