/*
 * Binds follow-up attachment rows by passing each FollowEnclosureBean's url to ImageLoader, which
 * fills the row's contentImage; no other field of the item is shown.
 */
package com.zendelia.rxk.adapter

import image.ImageLoader
import com.app.base.rv.QuickBindingAdapter
import com.zendelia.rxk.bean.FollowEnclosureBean
import com.zendelia.rxk.databinding.ItemImageFollowBinding

class FollowImageAdapter : QuickBindingAdapter<FollowEnclosureBean, ItemImageFollowBinding>() {

    override fun bindData(
        binding: ItemImageFollowBinding,
        item: FollowEnclosureBean,
        position: Int
    ) {
        ImageLoader.load(binding.contentImage,item.url)
    }
}
