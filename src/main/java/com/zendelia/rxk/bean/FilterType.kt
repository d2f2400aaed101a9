/*
 * Sealed set of filter bar entries, each a singleton holding a title and a drawable icon.
 */
package com.zendelia.rxk.bean

import androidx.annotation.DrawableRes
import com.zendelia.rxk.R

sealed class FilterType(
    val title: String,
    @DrawableRes val icon: Int,
) {
    object Sort : FilterType("排序", R.drawable.selector_sort_1)
    object Sea : FilterType("公海名称", R.drawable.selector_sort)

    /**
     * Advanced takes its icon from the common module's resources instead of this module's R.
     */
    object Advanced : FilterType("高级筛选", com.app.common.R.mipmap.ic_filter_advanced)
}
