/*
 * Shows a list of image URLs in a ViewPager, starting at a given index. A back button closes the
 * screen, and a download button saves the page currently shown. The list and index arrive as
 * intent extras written by start and read lazily through images.
 */
package com.app.common.ui

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import com.app.base.ui.BaseActivity
import com.app.common.adapter.ImagePlayAdapter
import com.app.common.databinding.CommonActivityImagePreviewBinding
import com.gyf.immersionbar.ImmersionBar
import media.ImageSaver
import ext.setDebounceClick
import ext.setPaddingTop

class ImagePreviewActivity : BaseActivity<CommonActivityImagePreviewBinding>() {
    companion object {
        /**
         * A null list is simply not written. images then reads an empty list, and onViewReady
         * finishes the activity.
         */
        fun start(context: Context, images: ArrayList<String>?, index: Int) {
            val intent = Intent(context, ImagePreviewActivity::class.java)
            if (images != null) {
                intent.putExtra("images", images)
            }
            intent.putExtra("index", index)
            context.startActivity(intent)
        }
    }

    private val images by lazy {
        intent.getStringArrayListExtra("images") ?: arrayListOf()
    }

    override fun createHeaderView(root: ViewGroup): Nothing? {
        return null
    }


    override fun onViewBound(viewBinding: CommonActivityImagePreviewBinding) = with(viewBinding) {
        backImage.setDebounceClick {
            finish()
        }

        downloadLayout.setDebounceClick {
            // The bounds check stops a save when the pager position is past the end of the list.
            // The URL is passed to ImageSaver.save as both arguments.
            val currentItem = viewPager.currentItem
            if (images.isNotEmpty() && images.size > currentItem) {
                val url = images[currentItem]
                ImageSaver.save(this@ImagePreviewActivity, url, url)
            }
        }
    }

    override fun onViewReady(viewBinding: CommonActivityImagePreviewBinding) = with(viewBinding) {
        // Pads the top bar by the status bar height so it is not drawn under the status bar.
        topLayout.setPaddingTop(ImmersionBar.getStatusBarHeight(this@ImagePreviewActivity))
        val index = intent?.getIntExtra("index", 0)
        if (index != null) {
            if (images.size == 0 || images.size < index) {
                finish()
            } else {
                viewPager.adapter = ImagePlayAdapter(images, this@ImagePreviewActivity)
                viewPager.setCurrentItem(index)
            }
        } else {
            finish()
        }
    }


}
