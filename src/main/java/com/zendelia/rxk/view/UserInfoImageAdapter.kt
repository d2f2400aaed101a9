/*
 * Binds image-path strings to cells: the ADD sentinel shows only the add button, and any other
 * string is loaded as an image with a visible delete button.
 */
package com.zendelia.rxk.view

import androidx.core.view.isVisible
import com.app.base.rv.QuickBindingAdapter
import com.zendelia.rxk.databinding.ItemUserInfoImageBinding
import image.ImageLoader

class UserInfoImageAdapter :
    QuickBindingAdapter<String, ItemUserInfoImageBinding>() {


    override fun bindData(
        binding: ItemUserInfoImageBinding,
        item: String,
        position: Int
    ): Unit = with(binding) {
        // Both branches set all three visibilities, so a binding reused for the other kind of item
        // keeps no leftover state.
        if (item == ADD) {
            imageView.isVisible = false
            deleteImage.isVisible = false
            addImage.isVisible = true
        } else {
            imageView.isVisible = true
            deleteImage.isVisible = true
            addImage.isVisible = false
            ImageLoader.load(imageView, item)
        }
    }

    companion object {
        // Placeholder item that shows the add button instead of an image
        const val ADD = "ADD"
    }

}
