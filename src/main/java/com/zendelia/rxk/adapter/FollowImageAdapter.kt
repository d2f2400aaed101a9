package com.zendelia.rxk.adapter

import image.ImageLoader
import com.app.base.rv.QuickBindingAdapter
import com.zendelia.rxk.bean.FollowEnclosureBean
import com.zendelia.rxk.databinding.ItemImageFollowBinding

/**
 * Each item loads its image from url into contentImage through ImageLoader.
 */
class FollowImageAdapter : QuickBindingAdapter<FollowEnclosureBean, ItemImageFollowBinding>() {

    override fun ItemImageFollowBinding.bindData(
        item: FollowEnclosureBean,
        position: Int
    ) {
        ImageLoader.load(contentImage,item.url)
    }
}
