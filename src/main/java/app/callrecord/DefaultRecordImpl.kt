/*
 * Fallback that reports auto-record off, opens no settings screen and gives an empty record
 * directory.
 */
package app.callrecord

import android.content.Context

class DefaultRecordImpl : CallRecordBase() {

    override fun isAutoRecordEnabled(context: Context): Boolean {
        return false
    }

    override fun openAutoRecordSetting(context: Context): Boolean {
        return false
    }

    override fun getRecordDir(): String {
        return ""
    }

}
