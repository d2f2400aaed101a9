/*
 * Loads each string item into the editable image row by handing it to ImageLoader unchanged as the
 * image source.
 */
package com.app.pass.adapter

import com.app.base.rv.QuickBindingAdapter
import com.app.pass.databinding.PassItemImageBinding
import image.ImageLoader

/**
 * 可编辑模式
 */
class ImageAdapter : QuickBindingAdapter<String, PassItemImageBinding>() {

    override fun bindData(binding: PassItemImageBinding, item: String, position: Int) {
        ImageLoader.load(binding.contentImage, item)
    }
}
