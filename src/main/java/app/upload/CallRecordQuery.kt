package app.upload

import android.content.Context
import android.provider.CallLog
import com.app.callcenter.bean.LocalCallRecordBean
import kotlin.math.abs

/**
 * Looks a call up in the system call log (needs READ_CALL_LOG).
 */
object CallRecordQuery {

    /**
     * The call with calllogNumber whose start is nearest calllogId, a time in millis (the callers
     * pass the call's begin or save time); the latest call of the number when it is null. Null
     * when the log holds no call of the number or cannot be read.
     */
    fun find(context: Context, calllogNumber: String, calllogId: Long?): LocalCallRecordBean? {
        // This column order fixes the indexes 0 to 3 read below.
        val projection = arrayOf(CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION)
        return try {
            context.contentResolver.query(
                CallLog.Calls.CONTENT_URI, projection, "${CallLog.Calls.NUMBER} = ?", arrayOf(calllogNumber),
                "${CallLog.Calls.DATE} DESC"
            )?.use { cursor ->
                var found: LocalCallRecordBean? = null
                while (cursor.moveToNext()) {
                    val bean = LocalCallRecordBean(cursor.getString(0) ?: "", cursor.getString(1) ?: "", cursor.getLong(2), cursor.getLong(3))
                    // Rows come newest first, so with no time the first row is the latest call.
                    if (calllogId == null) return@use bean
                    // The comparison is strict, so on a tie the earlier row, the newer call, is
                    // kept.
                    if (found == null || abs(bean.date - calllogId) < abs(found.date - calllogId)) found = bean
                }
                found
            }
        } catch (e: SecurityException) {
            null
        }
    }
}
