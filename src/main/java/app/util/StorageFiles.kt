/*
 * Returns a File named fileName inside a download or temp subfolder. The subfolder sits under the
 * app-specific external files directory when external storage is mounted, and under the internal
 * cache directory otherwise. The subfolder is created if missing, but the file itself is not
 * created.
 */
package app.util

import android.content.Context
import android.os.Environment
import java.io.File

object StorageFiles {
    fun getDownloadFile(context: Context, fileName: String): File {
        val root: File?
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            root = context.getExternalFilesDir("yoc/rxk")
        } else {
            root = context.getCacheDir()
        }

        val downloadFolder = File(root, "/download")
        if (!downloadFolder.exists()) {
            // The mkdirs result is not checked, so the returned File may point into a folder that
            // does not exist.
            downloadFolder.mkdirs()
        }
        val file = File(downloadFolder, fileName)
        return file
    }

    fun getTempFile(context: Context, fileName: String): File {
        val root: File?
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            root = context.getExternalFilesDir("yoc/rxk")
        } else {
            root = context.getCacheDir()
        }

        val downloadFolder = File(root, "/temp")
        if (!downloadFolder.exists()) {
            downloadFolder.mkdirs()
        }
        val file = File(downloadFolder, fileName)
        return file
    }
}
