/*
 * An empty url stops at once with a toast. Otherwise the target file is chosen on the calling
 * thread, and a plain thread fetches the file through one shared OkHttp client and writes it
 * there. The result toast is then posted back to the activity's UI thread.
 */
package file

import androidx.fragment.app.FragmentActivity
import app.asset.ToastUtils2
import app.util.StorageFiles
import ext.getFileName
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads a file into the app's download folder (StorageFiles) off the main thread and tells the
 * user where it went.
 */
object FileDownloader {
    private val client by lazy { OkHttpClient() }

    fun download(activity: FragmentActivity, url: String?, name: String?) {
        if (url.isNullOrEmpty()) {
            ToastUtils2.show("下载地址为空")
            return
        }
        // Without a name, the file name is taken from the url.
        val target = StorageFiles.getDownloadFile(activity, if (name.isNullOrEmpty()) url.getFileName() else name)
        Thread {
            val ok = try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body
                    // A non-2xx response or a missing body writes nothing and reports failure.
                    if (!response.isSuccessful || body == null) false
                    else { target.outputStream().use { body.byteStream().copyTo(it) }; true }
                }
            } catch (e: Exception) {
                false
            }
            activity.runOnUiThread { ToastUtils2.show(if (ok) "已下载到${target.absolutePath}" else "下载失败") }
        }.start()
    }
}
