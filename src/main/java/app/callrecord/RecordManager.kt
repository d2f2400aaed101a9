/*
 * Single entry point for call-recording features. On first use it picks one CallRecordBase
 * implementation from the device maker, then forwards each call to it. When resolving where
 * recordings live, the user-saved path from CallCenterStore takes priority over the
 * implementation's own directory.
 */
package app.callrecord

import android.content.Context
import android.os.Build
import upload.CallCenterStore
import ext.normalizePath
import java.io.File

/**
 * 通话录音工具
 */
object RecordManager {

    val impl: CallRecordBase by lazy {
        // The maker name is lowercased before matching. Two maker groups get dedicated
        // implementations, and every other maker gets DefaultRecordImpl.
        when (Build.MANUFACTURER.lowercase()) {
            "samsung" -> DefaultRecordImpl()
            "xiaomi" -> DefaultRecordImpl()
            "vivo", "iqoo" -> InCallUiRecordImpl()
            "huawei", "honor" -> PhoneAppRecordImpl()
            "oppo", "oneplus", "realme" -> DefaultRecordImpl()
            else -> DefaultRecordImpl()
        }
    }

    /**
     * 自动录音功能是否开通
     */
    fun isAutoRecordEnabled(context: Context): Boolean {
        return impl.isAutoRecordEnabled(context)
    }

    fun getRecordPath(): String {
        val savePath = CallCenterStore.getSavedPath()
        var recordPath = ""

        // A saved path is returned as is, without checking that it exists. The implementation's
        // directory is returned only when it is non-blank and exists.
        if (savePath.isNullOrBlank()) {
            recordPath = impl.getRecordDir()

            //路径为空或不存在时返回空字符串
            if (recordPath.isBlank() ||
                !impl.resolveExternalFile(recordPath).exists()
            ) {
                recordPath = ""
            }
        } else {
            recordPath = savePath!! //无奈，因为上面做了 非空判断，所以这里可以做 非空断言
        }

        return recordPath
    }

    fun getRecordFile(): File? {
        return try {
            // The saved path is resolved against external storage without an existence check; an
            // exception gives null.
            val savePath = normalizePath(CallCenterStore.getSavedPath())
            //全路径
            val pairs = impl.resolveExternalFile(savePath)
            pairs
        } catch (e: Exception) {
            null
        }
    }

    fun getRecordDirFile(): File? {
        return try {
            val recordPath = impl.getRecordDir()
            //全路径
            val pairs = impl.resolveExternalFile(recordPath)
            pairs
        } catch (e: Exception) {
            null
        }
    }

    fun openAutoRecordSetting(context: Context) {
        impl.showPermissionGuide(context)
    }

    fun findRecordPath(context: Context, phoneNumber: String, callLogId: Long?): String? {
        return impl.findRecordPath(
            context = context,
            phoneNumber = phoneNumber,
            callLogId = callLogId,
        )
    }

    fun canOpenRecordSetting(context: Context): Boolean {
        // This starts the settings screen whenever it can, so it is not a side-effect-free check.
        return impl.openAutoRecordSetting(context)
    }

    /**
     * 归档文件
     */
    fun archiveRecords(pg: ((Int, Int) -> Unit)?): Int? {
        // Moves files older than 30 days into the archive; the return value is that of
        // CallRecordBase.archiveRecords.
        return impl.archiveRecords(
            days = 30, //保留最近多少天的音频，其他的都进行归档
            pg = pg
        )
    }

}
