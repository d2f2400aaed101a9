/*
 * Gets an activity's image choose fragment through ImageChooseFragment.getOrCreate on its support
 * fragment manager, and declares the modes such a choice can run in.
 */
package com.app.common.ui

import androidx.fragment.app.FragmentActivity

object ImageChooseHelper {

    fun getImageChooseFragment(activity: FragmentActivity): ImageChooseFragment {
        return ImageChooseFragment.getOrCreate(activity.supportFragmentManager)
    }

    enum class ImageChooseMode {
        TACK,   //拍摄照片
        CHOOSE, //选择图片
        TACK_CHOOSE, //相机，图库
        TACK_CHOOSE_VIDEO, //相机，图库，视频
        VIDEO, //视频
        ;
    }
}
