/*
 * A square image slot with an optional caption taken from the div_desc attribute. Tapping the view
 * opens a one-image chooser, and its result goes through PickResultHandler into setImage. Tapping
 * the shown image opens ImagePreviewActivity with that single path. The delete button calls
 * setImage(null). setImage is the only writer of imagePath, so every change (picked, cleared or
 * set by code) updates the visibility of the image and the delete button and reaches the change
 * listener.
 */
package com.zendelia.rxk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.app.common.bean.UploadBean
import com.app.common.ui.ImageChooseHelper
import com.app.common.ui.ImagePreviewActivity
import com.app.common.view.SquareConstraintLayout
import com.zendelia.rxk.R
import com.zendelia.rxk.databinding.LayoutImageDescBinding
import ext.setOnClick
import ext.toDisplayText
import image.ImageLoader

class DescImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SquareConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with this as the root attaches the layout's views directly to this view.
     */
    private var binding: LayoutImageDescBinding? = LayoutImageDescBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    private var imageChangeListener: ((imagePath: String?) -> Unit)? = null
    var imagePath: String? = null
        private set

    init {
        setBackgroundResource(com.app.common.R.drawable.shape_radius_f7f8fa_5)
        // The typed array is recycled right after reading. desc is null when the attribute is
        // absent, which hides the caption below.
        val array = context.obtainStyledAttributes(attrs, R.styleable.DescImageView)
        val desc = array.getString(R.styleable.DescImageView_div_desc)
        array.recycle()
        binding?.descText?.isVisible = !desc.isNullOrBlank()
        binding?.descText?.text = desc.toDisplayText()

        binding?.deleteImage?.setOnClick { setImage(null) }
        setOnClick { PickImageClick(context, this).invoke(it) }
        binding?.realImage?.setOnClick { PreviewImageClick(context).invoke(it) }
    }

    /**
     * A blank path such as "  " counts as no image, but it is still stored and passed to the
     * listener unchanged.
     */
    fun setImage(path: String?) {
        imagePath = path
        val hasImage = !path.isNullOrBlank()
        if (hasImage) {
            binding?.realImage?.let { ImageLoader.load(it, path) }
            binding?.deleteImage?.isVisible = true
            binding?.realImage?.isVisible = true
        } else {
            binding?.deleteImage?.isVisible = false
            binding?.realImage?.isVisible = false
        }
        // The listener fires on every call, even when the path is null or equals the current one.
        imageChangeListener?.invoke(path)
    }

    /**
     * This is an inner class, so it reads imagePath at click time. A null or blank path does
     * nothing, and the preview opens at index 0 of a one-item list.
     */
    private inner class PreviewImageClick(
        private val context: Context
    ) : (View) -> Unit {
        override fun invoke(v: View) {
            val path = imagePath
            if (!path.isNullOrBlank()) {
                ImagePreviewActivity.start(context, arrayListOf(path), 0)
            }
        }
    }

    /**
     * The delete button shows only when editable is true and an image is set. A later setImage
     * with a path makes it visible whatever this flag was.
     */
    fun setEditable(editable: Boolean) {
        binding?.deleteImage?.isVisible = editable && !imagePath.isNullOrBlank()
        isEnabled = editable
    }

    fun setOnImageChangeListener(listener: ((imagePath: String?) -> Unit)?) {
        imageChangeListener = listener
    }

    /**
     * This is a nested, not inner, class, so the view is passed in explicitly. Picking happens
     * only when the context is an AppCompatActivity; any other context makes the click do nothing.
     */
    private class PickImageClick(
        private val context: Context,
        private val view: DescImageView
    ) : (View) -> Unit {
        override fun invoke(v: View) {
            val activity = context as? AppCompatActivity
            activity?.let {
                ImageChooseHelper.getImageChooseFragment(it)
                    .setMaxCount(1)
                    .setResultCallback(PickResultHandler(view))
            }
        }

        private class PickResultHandler(
            private val view: DescImageView
        ) : (List<UploadBean>?) -> Unit {
            override fun invoke(images: List<UploadBean>?) {
                // A null or empty result gives a null path, which clears the image.
                view.setImage(images?.firstOrNull()?.path)
            }
        }
    }
}
