/*
 * A white ConstraintLayout that inflates its image layout and holds a lazily created list of image
 * path strings and an adapter. getSelectedImages is its read access to that list.
 */
package com.zendelia.rxk.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zendelia.rxk.databinding.LayoutUserInfoImageBinding
import com.zendelia.rxk.view.UserInfoImageAdapter.Companion.ADD

/**
 * 用户信息图片组合容器
 */
class UserInfoImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var binding = LayoutUserInfoImageBinding.inflate(
        LayoutInflater.from(context),
        this
    )
    private val imageList by lazy {
        arrayListOf<String>()
    }

    private val adapter by lazy {
        UserInfoImageAdapter()
    }

    private var maxCount = 5

    init {
        setBackgroundColor(Color.WHITE)
    }


    fun getSelectedImages(): List<String> {
        // filter builds a new list, so ["a.jpg", "ADD"] gives ["a.jpg"], and callers cannot change
        // imageList through the result.
        return imageList.filter { it != ADD }
    }
}
