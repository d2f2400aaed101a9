/*
 * Handles auto-record through the com.android.incallui package. It reads an on/off flag from
 * system settings and opens that package's CallRecordSetting screen by explicit component. It
 * chooses between two directories under external storage based on the device model and on which
 * directory exists.
 */
package app.callrecord

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import java.io.File

class InCallUiRecordImpl : CallRecordBase() {
    override fun isAutoRecordEnabled(context: Context): Boolean {
        return try {
            // getInt without a default throws when the key is absent, which the catch turns into
            // false. Only the value 1 counts as enabled.
            val mode = Settings.System.getInt(context.contentResolver, "button_auto_record_call")
            mode == 1
        } catch (e: Exception) {
            false
        }
    }

    override fun openAutoRecordSetting(context: Context): Boolean {
        try {
            val setPi = ComponentName("com.android.incallui", "com.android.incallui.record.CallRecordSetting");
            val intent = Intent();
            intent.component = setPi;
            // NEW_TASK lets a non-activity context start the screen. A missing component throws,
            // which gives false.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
            context.startActivity(intent);
            return true
        } catch (e: java.lang.Exception) {
            return false
        }
    }

    override fun getRecordDir(): String {
        val recordPath1 = "Recordings/Record/Call"
        val recordPath2 = "Record/Call"

        val targetDir1 = resolveExternalFile(recordPath1)
        val targetDir2 = resolveExternalFile(recordPath2)
        val cacheDir = File("")
        try {
            val model = Build.MODEL
            val strings1 = arrayOf(
                ""
            )

            if (!model.equals(strings1[0], ignoreCase = true)) {
                val strings = arrayOf(
                    "",
                    "vivo X9"
                )

                // m is set when Build.MODEL matches any listed model, ignoring case; such models
                // get no record directory.
                var m: String? = null
                strings.forEach {
                    if (it.equals(model, ignoreCase = true)) {
                        m = it
                        return@forEach
                    }
                }
                if (m != null) {
                    return "" //掉入黑名单
                }

                // Record/Call is preferred over Recordings/Record/Call when both exist.
                if (targetDir2.exists()) {
                    return recordPath2
                }

                if (targetDir1.exists()) {
                    return recordPath1
                }

                if (cacheDir.exists()) {
                    return recordPath1
                }

                return recordPath2
            }
            return recordPath1
        } catch (e: Exception) {
        }
        // An exception while choosing falls back to Record/Call.
        return recordPath2
    }
}
