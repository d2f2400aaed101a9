package app.upload

import android.content.Context
import app.callrecord.RecordManager
import com.blankj.utilcode.util.Utils
import ext.normalizePath
import java.io.File

/**
 * The folders the recordings pass through on their way to upload.
 */
object UploadFileUtil {

    /** Where a converted copy of a recording goes, in the app's own files; the file is not created. */
    fun createTargetFile(context: Context, name: String): File = File(appDir(context, "convert"), name)

    /**
     * (archive folder, recordings folder): recordings older than 30 days move from the recordings
     * folder to year/month folders in the app's archive folder. Null while no recordings folder
     * is known.
     */
    fun getDirs(): Pair<File, File>? {
        val recordPath = RecordManager.getRecordPath()
        if (recordPath.isBlank()) return null
        // The recordings path is normalized before RecordManager resolves it.
        return Pair(appDir(Utils.getApp(), "archive"), RecordManager.impl.resolveExternalFile(normalizePath(recordPath)))
    }

    /**
     * Falls back to internal files when external storage is unavailable; the folder is created if
     * missing.
     */
    private fun appDir(context: Context, name: String): File =
        File(context.getExternalFilesDir(null) ?: context.filesDir, name).apply { mkdirs() }
}
