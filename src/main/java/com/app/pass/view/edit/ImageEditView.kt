/*
 * A form field for attaching images that shows a title, a horizontal row of thumbnails and an add
 * button. bindComponent stores the component, sets the title, wires up the list and makes the add
 * button open an image picker. setData replaces the shown images with paths taken from
 * EnclosureBean items. One path list is filled by the picker and by loadImages, is given to the
 * adapter, is opened by the preview, and is returned by getSelectedImages.
 */
package com.app.pass.view.edit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.common.bean.UploadBean
import com.app.common.ui.ImageChooseHelper
import com.app.common.ui.ImagePreviewActivity
import com.app.common.ui.LinearLayoutDecoration
import com.app.pass.R
import com.app.pass.adapter.ImageAdapter
import com.app.pass.bean.Component
import com.app.pass.bean.EnclosureBean
import com.app.pass.databinding.PassDecorationImageEditBinding
import app.ui.view.PassViewContract
import ext.dp
import ext.orEmpty
import ext.setOnClick
import app.asset.ToastUtils2

@SuppressLint("NotifyDataSetChanged")
class ImageEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PassViewContract {

    /**
     * Inflated into this layout when the view is built; it is nullable, so every use goes through
     * ?.
     */
    private var binding: PassDecorationImageEditBinding? = PassDecorationImageEditBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    init {
        setBackgroundColor(Color.WHITE)
        setPadding(16.dp, 0, 16.dp, 0)
    }

    private var component: Component? = null

    /**
     * getSelectedImages returns this same instance, not a copy, so callers see later picks and
     * reloads.
     */
    private val imageList by lazy { ArrayList<String>() }

    fun getSelectedImages(): ArrayList<String> = imageList

    private val adapter: ImageAdapter by lazy { ImageAdapter() }

    // Only one image is allowed when the first PICTURE_ONE operation is enabled
    private val maxCount: Int by lazy {
        component?.columnInfo?.columnOperateList
        // Being lazy, the limit is fixed the first time it is read, which is the add-button click
        // after bindComponent has stored the component; a missing entry or a value of false or
        // null gives 10.
        val hasOne = component?.columnInfo?.columnOperateList
            ?.firstOrNull { it.code == "COLUMN:PICTURE_ONE" }
            ?.value == true
        if (hasOne) 1 else 10
    }

    override fun setData(data: Any?) {
        // Expects a List<EnclosureBean> or null; null leaves the field empty.
        loadImages(data as List<EnclosureBean>?)
    }

    override fun bindComponent(
        title: String?,
        required: Boolean,
        tip: String?,
        component: Component
    ) {
        // Stored before the click handler can read maxCount, which depends on it.
        this.component = component

        binding?.titleView?.bindFieldTitle(title, required, tip)
        binding?.imageRecyclerView?.let { view -> initRecycler(view) }
        binding?.addImage?.setOnClick {
            // At or over the limit, for example 10 of 10, a toast names the limit and the picker
            // is not opened.
            if (imageList.size >= maxCount) {
                ToastUtils2.showToast("最多支持上传${maxCount}张图片")
                return@setOnClick
            }

            // Requests at most the remaining slots, so with 3 images and a limit of 10 the picker
            // allows 7; never below 0.
            val maxCount = maxOf(0, this@ImageEditView.maxCount - imageList.size)

            (context as? AppCompatActivity)?.let {
                // Called by the picker with the chosen uploads; their paths are appended after the
                // existing ones.
                fun complete(list: List<UploadBean>) {
                    list.forEach { imageList += it.path }
                    adapter.notifyDataSetChanged()
                }

                // The picker only opens when the context is an AppCompatActivity; otherwise the
                // click does nothing.
                ImageChooseHelper.getImageChooseFragment(it)
                    .setMaxCount(maxCount)
                    .setResultCallback(::complete)
            }
        }
    }

    private fun initRecycler(view: RecyclerView) {
        view.addItemDecoration(LinearLayoutDecoration(8.dp))
        view.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        view.adapter = adapter

        // The delete icon removes the item at the tapped position through the adapter.
        adapter.addOnItemChildClickListener(R.id.deleteImage) { _, _, position ->
            adapter.removeAt(position)
            adapter.notifyDataSetChanged()
        }
        // Tapping a thumbnail opens the preview on the whole list, starting at the tapped index.
        adapter.setOnItemClickListener { _, _, position ->
            ImagePreviewActivity.start(context, imageList, position)
        }

        adapter.submitList(imageList)
    }

    private fun loadImages(list: List<EnclosureBean>?) {
        // Cleared in place rather than replaced, so the instance handed to the adapter stays the
        // same.
        imageList.clear()
        if (list != null) {
            // Paths are passed through orEmpty so the list holds only non-null strings.
            imageList += list.map { it.path.orEmpty() }
        }
        adapter.notifyDataSetChanged()
    }

}
