/*
 * Classifies the active network through ConnectivityManager.
 */
package app.call

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

/**
 * 网络状态
 */
object NetworkUtils {
    /** True on a 2G mobile network (GPRS, EDGE, CDMA, 1xRTT, iDEN). */
    fun isLowBandwidth(context: Context): Boolean {
        val info = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        // False when there is no active network, on Wi-Fi, or on any mobile subtype outside the
        // five listed, such as LTE.
        return info != null && info.type == ConnectivityManager.TYPE_MOBILE && info.subtype in intArrayOf(
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN
        )
    }
}
