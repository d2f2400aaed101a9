/*
 * Saves run off the main thread on a single-thread executor. Each save inserts a MediaStore Images
 * row, opens an output stream on it, and copies bytes into it from the source. The source is a web
 * URL, a content-style Uri or a local file. If any step fails, the inserted row is deleted. The
 * outcome is toasted back on the activity's UI thread.
 */
package media

import android.app.Activity
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.asset.ToastUtils2
import java.io.File
import java.net.URL
import java.util.concurrent.Executors

/**
 * Saves an image (http(s) URL, Uri or file path) into the shared Pictures collection and tells the
 * user how it went.
 */
object ImageSaver {
    /**
     * One worker thread means saves run one at a time, in the order they were asked for.
     */
    private val executor = Executors.newSingleThreadExecutor()

    fun save(activity: Activity, url: String?, name: String?) {
        if (url.isNullOrBlank()) {
            ToastUtils2.show("图片地址为空")
            return
        }
        // The name is cut to its last path segment without a query: "a/b/pic.png?x=1" becomes
        // "pic.png". A null or blank name, or one that ends in '/', falls back to the current
        // millis plus ".jpg".
        val fileName = name.orEmpty().substringAfterLast('/').substringBefore('?').ifBlank { "${System.currentTimeMillis()}.jpg" }
        // The application context's resolver is taken here so the background task does not reach
        // back into the activity until it posts its toast.
        val resolver = activity.applicationContext.contentResolver
        executor.execute {
            var target: Uri? = null
            val saved = try {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/*")
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    }
                }
                target = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                // The result is true only when the row was inserted, its stream opened, and the
                // source stream opened and was copied. A null at any of these steps, or an
                // exception, yields false.
                target != null && resolver.openOutputStream(target)?.use { out ->
                    val input = when {
                        url.startsWith("http://") || url.startsWith("https://") -> URL(url).openStream()
                        // Any other scheme goes to the content resolver; a string with no "://" is
                        // read as a file path.
                        url.contains("://") -> resolver.openInputStream(Uri.parse(url))
                        else -> File(url).inputStream()
                    }
                    input?.use { it.copyTo(out) } != null
                } == true
            } catch (e: Exception) {
                false
            }
            // The row inserted before a failed copy would stay empty, so it is removed; an error
            // while deleting is ignored.
            if (!saved) target?.let { runCatching { resolver.delete(it, null, null) } }
            activity.runOnUiThread { ToastUtils2.show(if (saved) "保存成功" else "保存失败") }
        }
    }
}
