package helper

import android.content.Context
import android.widget.ImageView
import com.luck.picture.lib.engine.ImageEngine
import image.ImageLoader

/**
 * The image engine the picture selector draws its albums and thumbnails with: the app's
 * ImageLoader, which has no request queue to pause.
 */
object ImageEngineProvider {
    fun provideImageEngine(): ImageEngine = object : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) = ImageLoader.load(imageView, url)

        // maxWidth and maxHeight are ignored here, because ImageLoader already caps the longer
        // side at its own MAX_SIDE.
        override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) =
            ImageLoader.load(imageView, url)

        override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) = ImageLoader.load(imageView, url)

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) = ImageLoader.load(imageView, url)

        // Scrolling does not stop loading: loads already queued keep running.
        override fun pauseRequests(context: Context) {}

        override fun resumeRequests(context: Context) {}
    }
}
