/*
 * Reads the active SIM subscriptions into SimInfo objects and places calls through a chosen phone
 * account. Both methods swallow their exceptions. getSimInfoList returns whatever it collected,
 * possibly an empty list. dialWithSim falls back to PhoneUtils.call.
 */
package app.upload

import android.content.Context
import android.content.Intent
import android.telecom.TelecomManager
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import com.app.callcenter.bean.SimInfo
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.Utils

object SimCardHelper {

    fun getSimInfoList(context: Context): List<SimInfo> {
        val list = ArrayList<SimInfo>()
        try {
            val obj = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager

            var subscriptionInfoList: List<SubscriptionInfo?>? = null

            try {
                // Without the phone-state permission this getter throws a SecurityException; the
                // catch turns it into null, giving an empty list.
                subscriptionInfoList = obj.activeSubscriptionInfoList
            } catch (e: Exception) {
                subscriptionInfoList = null
            }
            if (subscriptionInfoList != null && subscriptionInfoList.isNotEmpty()) {
                for (subscriptionInfo in subscriptionInfoList) {
                    val simInfo = SimInfo()

                    // A null entry throws here; the outer catch keeps the entries already added
                    // and returns them.
                    simInfo.mCarrierName = subscriptionInfo!!.carrierName.toString()
                    simInfo.mIccId = subscriptionInfo.iccId
                    simInfo.mSimSlotIndex = subscriptionInfo.simSlotIndex
                    simInfo.mNumber = subscriptionInfo.number
                    simInfo.mCountryIso = subscriptionInfo.countryIso

                    list.add(simInfo)
                }
            }
        } catch (e: Exception) {
        }

        return list
    }

    /**
     * 指定双卡拨号
     * @param simSlotIndex 可拨号账户索引：0 卡1, 1 卡2, 小于0 使用默认拨号
     */
    fun dialWithSim(context: Context, number: String, simSlotIndex: Int) {
        try {
            // simSlotIndex is used as a position in callCapablePhoneAccounts; a position past the
            // end of that list throws and goes to the fallback call.
            if (simSlotIndex >= 0) {
                val tm = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
                val handles = tm.callCapablePhoneAccounts
                val intent = IntentUtils.getCallIntent(number)
                // This key is the value of TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, which
                // selects the account used to dial.
                intent.putExtra("android.telecom.extra.PHONE_ACCOUNT_HANDLE", handles.get(simSlotIndex))
                // The flag is required because the activity is started from the application
                // context rather than from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                Utils.getApp().startActivity(intent)
            } else {
                PhoneUtils.call(number)
            }
        } catch (e: Exception) {
            // Any failure above retries with the default dialer, and a second failure is ignored.
            try {
                PhoneUtils.call(number)
            } catch (e2: Exception) {
            }
        }
    }
}
