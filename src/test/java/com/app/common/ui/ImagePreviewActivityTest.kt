/*
 * Opens ImagePreviewActivity with a list of image paths and a start index. png writes a PNG ten
 * pixels high with the given width into the cache directory, so the loaded pages can be told apart
 * by bitmap width. One test checks the pager's page count, its current page, and that both bitmaps
 * arrive. The other checks that an index past the end finishes the activity at once.
 */
package com.app.common.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.app.common.databinding.CommonActivityImagePreviewBinding
import com.github.chrisbanes.photoview.PhotoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImagePreviewActivityTest {
    private fun png(name: String, width: Int): String {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        file.outputStream().use { Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    private fun open(images: ArrayList<String>, index: Int) = Robolectric.buildActivity(
        ImagePreviewActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity::class.java).putExtra("images", images).putExtra("index", index)
    ).setup().get()

    @Test
    fun showsTheImageAtTheGivenIndex() {
        val activity = open(arrayListOf(png("a.png", 10), png("b.png", 20)), 1)
        val pager = CommonActivityImagePreviewBinding.bind(activity.findViewById(com.app.common.R.id.rootLayout)).viewPager
        assertEquals(2, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
        // With two images the pager holds both pages as children, the current one and its
        // neighbour.
        val page = (0 until pager.childCount).map { pager.getChildAt(it) as PhotoView }
        // The loader decodes off the main thread and posts the bitmap back.
        val deadline = System.currentTimeMillis() + 5000
        // Polls for up to five seconds of real time, idling the main looper each round so posted
        // results run; if time runs out, the cast below fails.
        while (page.any { it.drawable !is BitmapDrawable } && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        // Sorted because the order of the pager's children need not match the order of the images.
        assertEquals(listOf(10, 20), page.map { (it.drawable as BitmapDrawable).bitmap.width }.sorted())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun anIndexPastTheImagesClosesTheScreen() {
        assertTrue(open(arrayListOf(png("a.png", 10)), 2).isFinishing)
    }
}
