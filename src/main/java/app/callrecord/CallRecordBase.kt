/*
 * Finds the recording file for a call and archives old recordings. Subclasses supply the record
 * directory and the device's auto-record settings. findRecordFile tries the user-saved path, then
 * the subclass directory, then the year/month archive. A file matches when its name holds the
 * number or contact name and its time lies in the call window. archiveRecords moves old files into
 * that archive and prefixes each name with its modification time, which listRecordsInRange later
 * parses back.
 */
package app.callrecord

import android.content.Context
import android.content.Intent
import android.os.Environment
import app.asset.DateUtils
import app.log.LogUtil
import app.upload.CallRecordQuery
import upload.CallCenterStore
import app.upload.UploadFileUtil
import ext.normalizePath
import ext.toLongOrDefault
import com.app.callcenter.bean.LocalCallRecordBean
import com.app.callcenter.ui.RecordPremissGuideActivity
import java.io.File
import java.io.FileFilter

/**
 * 通话录音实现基类
 */
abstract class CallRecordBase {

    //是否允许时长最大有偏差
    private val toleranceMillis = 60_000 //偏差幅度1分钟

    /**
     * 跳转自动录音开启设置界面
     */
    abstract fun openAutoRecordSetting(context: Context): Boolean
    /**
     * Returns a path relative to external storage; resolveExternalFile prefixes the storage root.
     */
    abstract fun getRecordDir(): String

    /**
     * 显示录音权限指引
     */
    fun showPermissionGuide(context: Context) {
        // The guide activity is shown only when the device's own auto-record settings screen could
        // not be opened.
        if (!openAutoRecordSetting(context)) {
            val intent = Intent(context, RecordPremissGuideActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * 自动录音功能是否开通
     */
    abstract fun isAutoRecordEnabled(context: Context): Boolean

    /**
     * Joins the time prefix to the original name when archiving. listRecordsInRange splits on the
     * same value, so the two must stay identical.
     */
    private val separator = ""

    /**
     * 文件名包含手机号码或姓名，且修改时间在通话时间范围内
     */
    fun isMatchingRecord(
        audioFile: File,
        contactName: String,
        phoneNumber: String,
        callStartTime: Long,
        callDuration: Long,
    ): Boolean {
        try {
            // Spaces are stripped from the file name only; the phone number and contact name are
            // compared as given.
            val name = audioFile.name.replace(" ", "")
            val lastModified = audioFile.lastModified()
            if (!name.contains(phoneNumber) && !name.contains(contactName)) {
                return false
            }
            // callDuration is in seconds. A start of 1,000,000 ms with 30 s accepts modification
            // times from 1,000,000 to 1,090,000 ms.
            if (callStartTime <= lastModified && lastModified <= callDuration * 1000 + callStartTime + toleranceMillis) {
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Looks up the call log entry first, and returns null when there is none. The entry supplies
     * the name, start date and duration, while the number comes from the caller.
     */
    fun findRecordPath(context: Context, phoneNumber: String, callLogId: Long?): String? {
        val bean: LocalCallRecordBean = CallRecordQuery.find(
            context = context,
            calllogNumber = phoneNumber,
            calllogId = callLogId,
        ) ?: return null

        val duration = bean.duration
        return findRecordFile(bean.name, phoneNumber, bean.date, duration)
    }

    /**
     * @param contactName    姓名
     * @param phoneNumber    手机号码
     * @param callStartTime  通话开始时间
     * @param callDuration   通话时长（秒）
     */
    fun findRecordFile(contactName: String, phoneNumber: String, callStartTime: Long, callDuration: Long): String? {
        // Both live directories share one filter, so they apply the same name and time rules.
        val recordFilter = FileFilter { file ->
            if (file == null || !file.isFile) {
                return@FileFilter false
            }
            isMatchingRecord(
                audioFile = file, //音频文件
                contactName = contactName, //通话姓名
                phoneNumber = phoneNumber, //通话手机号码
                callStartTime = callStartTime, //通话开始时间
                callDuration = callDuration, //通话时长
            )
        }

        // A later source is searched only when the earlier ones gave no match.
        var fs: Array<File>? = null
        val path = CallCenterStore.getSavedPath()
        if (!path.isNullOrBlank()) {
            val file = resolveExternalFile(
                path = normalizePath(path)
            )

            if (file.exists()) {
                fs = file.listFiles(recordFilter)
            }
        }

        if (fs.isNullOrEmpty()) {
            val targetDir = resolveExternalFile(
                path = getRecordDir()
            )

            if (targetDir.exists()) {
                fs = targetDir.listFiles(
                    recordFilter
                )
            }
        }

        if (fs.isNullOrEmpty()) {
            fs = listRecordsInRange(
                contactName = contactName, //通话姓名
                phoneNumber = phoneNumber, //通话手机号码
                callStartTime = callStartTime, //通话开始时间
                callDuration = callDuration, //通话时长
            )
        }

        // LastModifiedComparator sorts oldest first, so with several matches the earliest modified
        // file is returned.
        if (fs != null && fs.size > 1) {
            fs.sortWith(LastModifiedComparator())
        }
        return fs?.firstOrNull()?.absolutePath
    }

    /**
     * 在归档目录（年/月）中查找匹配的录音文件
     */
    fun listRecordsInRange(contactName: String, phoneNumber: String, callStartTime: Long, callDuration: Long): Array<File>? {
        try {
            // pairs.first is the archive root that archiveRecords writes year/month folders into.
            val pairs = UploadFileUtil.getDirs() ?: return null
            val sourceDir = pairs.first
            // Only the folder for the month of the call's start time is listed.
            val split = DateUtils.format2(callStartTime, "yyyy-MM").split("-")
            if (split.size != 2) {
                return null
            }
            val year = split[0]
            val month = split[1]
            return File(sourceDir, "/" + year + "/" + month).listFiles(FileFilter { file ->
                if (file != null && file.isFile) {
                    try {
                        val fileName = file.name
                        // Only names that split into exactly two parts are checked. The first part
                        // is read as the archive time prefix and the second as the original name.
                        val parts = fileName.split(separator)
                        if (parts.size == 2) {
                            // The time comes from the prefix written by archiveRecords, not from
                            // the file's lastModified.
                            val time = parts[0].toLongOrDefault()
                            val name = parts[1].replace(" ", "")
                            if (!name.contains(phoneNumber) && !name.contains(contactName)) {
                                return@FileFilter false
                            }
                            // This is the same window as isMatchingRecord: from the start to the
                            // start plus the duration in seconds plus toleranceMillis.
                            val end = callStartTime + callDuration * 1000 + toleranceMillis
                            if (callStartTime <= time && time <= end) {
                                return@FileFilter true
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
                false
            })
        } catch (e: Exception) {
            // Any failure, including from getDirs or DateUtils, gives null, so findRecordFile
            // finds no path here.
            return null
        }
    }

    fun resolveExternalFile(path: String): File {
        // The path is appended after a slash to the external storage root. For example,
        // Sounds/CallRecord becomes <root>/Sounds/CallRecord.
        val file = File(Environment.getExternalStorageDirectory().toString() + "/" + path)
        return file
    }

    /**
     * 归档文件
     */
    fun archiveRecords(days: Int, pg: ((Int, Int) -> Unit)?): Int? {
        // For 30 days this gives 2,592,000,000 ms. days*24*60*60 is computed as Int, and only the
        // last factor widens to Long.
        val millis = days * 24 * 60 * 60 * 1000L
        val pairs = UploadFileUtil.getDirs() ?: return null
        val sourceDir = pairs.first
        // Only plain files in pairs.second that are older than millis are moved. A null listing
        // counts as none.
        val files = pairs.second.listFiles(OlderThanFilter(millis)) ?: emptyArray<File>()

        val total = files.size
        if (total == 0) {
            return 0
        }

        var count = 0
        for (file in files) {
            // Each stage logs and returns early on error, leaving the file in place, but progress
            // is still reported for it.
            fun moveFile() {
                var lastModified: Long = 0
                var year = ""
                var month = ""
                var newName: String
                var newFile: File
                try {
                    lastModified = file.lastModified()
                    val mouth = DateUtils.format2(lastModified, "yyyy-MM")
                    val split = mouth.split("-")
                    if (split.size != 2) {
                        return
                    }
                    year = split[0]
                    month = split[1]
                } catch (e: Exception) {
                    LogUtil.d("AudioBackup", "" + count + "/" + total + " : " + file + " -> " + e)
                    return
                }

                val targetDir: File
                try {
                    val dirPath = "" + year + "/" + month
                    targetDir = File(sourceDir, dirPath)
                    if (!targetDir.exists()) {
                        targetDir.mkdirs()
                    }
                } catch (e: Exception) {
                    LogUtil.d("AudioBackup", "" + count + "/" + total + " : " + file + " -> " + e)
                    return
                }

                try {
                    // The modification time is prefixed so listRecordsInRange can filter by call
                    // time without reading file attributes.
                    newName = lastModified.toString() + separator + file.name
                    newFile = File(targetDir, newName)
                } catch (e: Exception) {
                    LogUtil.d("AudioBackup", "" + count + "/" + total + " : " + file + " -> " + e)
                    return
                }

                try {
                    // count rises only when renameTo succeeds, so the result is the number of
                    // files actually moved, not the number scanned.
                    if (file.renameTo(newFile)) {
                        count++
                    }
                    LogUtil.d("AudioBackup", "" + count + "/" + total + " : " + file + " -> " + newFile)
                } catch (e: Exception) {
                    LogUtil.d("AudioBackup", "" + count + "/" + total + " : " + file + " -> " + e)
                }
            }

            moveFile()

            // Progress is reported once per file as (moved so far, total candidates).
            pg?.invoke(count, total)
        }

        // null means getDirs gave nothing, and 0 means no file was old enough.
        return count
    }

    //按修改时间从早到晚排序
    class LastModifiedComparator : Comparator<File> {
        override fun compare(o1: File, o2: File): Int {
            return compareValues(o1.lastModified(), o2.lastModified())
        }
    }

    /**
     * Accepts plain files modified strictly more than millis ago, measured against the clock at
     * each call.
     */
    class OlderThanFilter(private val millis: Long) : FileFilter {
        override fun accept(pathname: File?): Boolean {
            if (pathname == null || !pathname.isFile) {
                return false
            }

            val lastModified = pathname.lastModified()
            return (System.currentTimeMillis() - lastModified) > millis
        }
    }

}
