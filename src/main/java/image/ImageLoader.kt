package image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.annotation.DrawableRes
import java.io.InputStream
import java.net.URL
import java.util.concurrent.Executors

/**
 * Loads an image (http(s) URL, content/file Uri or file path) into an ImageView off the main
 * thread; the placeholder shows until it arrives and stays when it cannot be read.
 */
object ImageLoader {
    private const val MAX_SIDE = 2048
    /**
     * At most three images load at once, and further loads wait in the pool's queue.
     */
    private val executor = Executors.newFixedThreadPool(3)
    private val mainHandler = Handler(Looper.getMainLooper())

    fun load(view: ImageView, url: String?, @DrawableRes placeholder: Int = 0) {
        // The tag records the latest url asked for, and the posted result checks it before
        // drawing.
        view.tag = url
        // The view is cleared at once, so a recycled view never shows its previous picture while
        // the new one loads.
        if (placeholder != 0) view.setImageResource(placeholder) else view.setImageDrawable(null)
        // For a null or blank url, the placeholder (or nothing) stays and no work is queued.
        if (url.isNullOrBlank()) return
        val context = view.context.applicationContext
        executor.execute {
            val bitmap = try {
                decode { open(context, url) }
            } catch (e: Exception) {
                null
            }
            // A view recycled for another url in the meantime keeps its own image.
            if (bitmap != null) mainHandler.post { if (view.tag == url) view.setImageBitmap(bitmap) }
        }
    }

    private fun open(context: android.content.Context, url: String): InputStream? = when {
        url.startsWith("http://") || url.startsWith("https://") -> URL(url).openStream()
        // Any other text is taken as a local file path.
        url.startsWith("content://") || url.startsWith("file://") -> context.contentResolver.openInputStream(Uri.parse(url))
        else -> java.io.File(url).inputStream()
    }

    /** Reads the bounds first, then decodes scaled down so the longer side stays within MAX_SIDE. */
    private fun decode(open: () -> InputStream?): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        (open() ?: return null).use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        // Only powers of two are tried. For example, 5000 px gives 2500 at 2, still above 2048,
        // then 1250 at 4, so the sample is 4.
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2
        return open()?.use { BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample }) }
    }
}
