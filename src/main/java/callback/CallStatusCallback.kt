package callback

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.softphone.SoftPhoneManager
import callstate.CallStateListener
import com.blankj.utilcode.util.Utils

/**
 * The call state as the round call reads it: a call starts, an outgoing call rings, a call ends
 * (notifyConnect). The flags tell whether the app may read the phone state and the call log, and
 * whether the call went out through the app's soft phone rather than a SIM card.
 */
abstract class CallStatusCallback : CallStateListener {
    abstract fun notifyStart()

    abstract fun notifyOutgoingRinging(readPhoneStatePermission: Boolean)

    abstract fun notifyConnect(readCallLogPermission: Boolean, appType: Boolean)

    override fun onCallStarted(outgoing: Boolean) = notifyStart()

    /**
     * Checked at each ring, so a permission granted during the session counts.
     */
    override fun onCallRinging(outgoing: Boolean) = notifyOutgoingRinging(granted(Manifest.permission.READ_PHONE_STATE))

    /**
     * appType is true while the soft phone holds a session, meaning the call did not use the SIM.
     */
    override fun onCallEnded(outgoing: Boolean, isTimeout: Boolean) =
        notifyConnect(granted(Manifest.permission.READ_CALL_LOG), SoftPhoneManager.currentSession != null)

    /**
     * Uses the application context, so it works without an activity.
     */
    private fun granted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(Utils.getApp(), permission) == PackageManager.PERMISSION_GRANTED
}
