/*
 * Handles auto-record through the com.android.phone app. It uses a Secure settings flag, opens the
 * MSimCallFeaturesSetting screen by explicit component, and records to a fixed Sounds/CallRecord
 * directory.
 */
package app.callrecord

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings

class PhoneAppRecordImpl() : CallRecordBase() {
    override fun isAutoRecordEnabled(context: Context): Boolean {
        return try {
            // getInt throws when the key is missing; the catch prints the trace and reports
            // disabled. Only 1 means enabled.
            val settingsValue = Settings.Secure.getInt(
                context.contentResolver,
                "enable_record_auto_key",
            )
            return settingsValue == 1
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun openAutoRecordSetting(context: Context): Boolean {
        try {
            val setPi = ComponentName("com.android.phone", "com.android.phone.MSimCallFeaturesSetting");
            val intent = Intent();
            intent.component = setPi;
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
            context.startActivity(intent);
            // true only means startActivity did not throw.
            return true
        } catch (e: java.lang.Exception) {
            return false
        }
    }

    override fun getRecordDir(): String {
        return "Sounds/CallRecord"
    }

}
