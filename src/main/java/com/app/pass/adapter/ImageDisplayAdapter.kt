/*
 * Read-only counterpart of ImageAdapter: each string item goes straight to ImageLoader for the
 * display row's image view.
 */
package com.app.pass.adapter

import com.app.base.rv.QuickBindingAdapter
import com.app.pass.databinding.PassItemImageDisplayBinding
import image.ImageLoader

/**
 * 不可编辑模式
 */
class ImageDisplayAdapter : QuickBindingAdapter<String, PassItemImageDisplayBinding>() {

    override fun bindData(binding: PassItemImageDisplayBinding, item: String, position: Int) {
        ImageLoader.load(binding.imageView, item)
    }
}
