/*
 * Shows a component's attachment list. setData splits the beans by file extension. Image paths go
 * to a horizontal list that opens a preview activity when tapped. Other files go to a vertical
 * list whose tap asks for confirmation before downloading. Each setData call builds new adapters
 * for both lists and hides any list that ends up empty. bindComponent only shows the title.
 * enclosureHorizontalPadding must be set before setData to reach the attachment adapter.
 */
package com.app.pass.view.display

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.common.dialog.NoticeDialog
import com.app.common.ui.ImagePreviewActivity
import com.app.common.ui.LinearLayoutDecoration
import com.app.pass.R
import com.app.pass.adapter.EnclosureDisplayAdapter
import com.app.pass.adapter.ImageDisplayAdapter
import com.app.pass.bean.Component
import com.app.pass.bean.EnclosureBean
import ext.dp
import ext.getFileName
import ext.orDefault
import file.FileDownloader
import app.ui.view.PassViewContract

/**
 * 只展示附件，有图片先展示图片，其他附件在图片下方
 */
class ImageDisplayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), PassViewContract {
    /**
     * This is handed to EnclosureDisplayAdapter only when showEnclosures creates it, so a change
     * takes effect on the next setData.
     */
    var enclosureHorizontalPadding: Int = 0

    init {
        // attachToRoot is true, so the inflated children belong to this LinearLayout, which the
        // lazy findViewById lookups below depend on.
        LayoutInflater.from(context).inflate(R.layout.pass_decoration_image_display, this, true)
    }

    private val titleText by lazy { findViewById<TextView>(R.id.titleText) }
    private val imageRecyclerView by lazy { findViewById<RecyclerView>(R.id.imageRecyclerView) }
    private val enclosureRecyclerView by lazy { findViewById<RecyclerView>(R.id.enclosureRecyclerView) }


    override fun bindComponent(title: String?, required: Boolean, value: String?, component: Component) {
        titleText.isVisible = true
        titleText.text = title
    }

    /**
     * Split by file extension: images keep their path for preview, everything else keeps
     * its whole bean. A null list hides both lists.
     */
    override fun setData(data: Any?) {
        val images = ArrayList<String>()
        val enclosures = ArrayList<EnclosureBean>()
        (data as List<EnclosureBean>?)?.forEach {
            val fileName = it.path.getFileName()
            // Only the text after the last dot, lowercased, decides the list. For example,
            // "photo.JPG" gives "jpg" and is treated as an image.
            if (fileName.isImageFile()) {
                images.add(it.path.orEmpty())
            } else {
                enclosures.add(it)
            }
        }
        showImages(images, imageRecyclerView)
        showEnclosures(enclosures, enclosureRecyclerView)
    }

    fun showImages(images: ArrayList<String>, list: RecyclerView) {
        list.isVisible = images.isNotEmpty()
        val adapter = ImageDisplayAdapter()
        list.adapter = adapter
        // RecyclerView keeps every decoration added, so adding one on each setData would stack the
        // spacing. The count check adds it once.
        if (list.itemDecorationCount == 0) {
            list.addItemDecoration(
                LinearLayoutDecoration(
                    spacing = 10.dp,
                )
            )
        }
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter.submitList(images)
        // The listener captures this call's images list, so the preview gets the same list and
        // index the adapter is showing.
        adapter.setOnItemClickListener { _, _, position ->
            onImageItemClick(images, position)
        }
    }

    fun onImageItemClick(
        images: ArrayList<String>, position: Int
    ) {
        ImagePreviewActivity.start(context, images, position)
    }

    fun showEnclosures(enclosures: List<EnclosureBean>, list: RecyclerView) {
        list.isVisible = enclosures.isNotEmpty()
        val adapter = EnclosureDisplayAdapter(enclosureHorizontalPadding)
        list.adapter = adapter
        if (list.itemDecorationCount == 0) {
            list.addItemDecoration(LinearLayoutDecoration(verticalSpacing = 10.dp, includeEdgeVertical = true))
        }
        list.layoutManager = LinearLayoutManager(context)
        adapter.submitList(enclosures)
        adapter.setOnItemClickListener { _, view, position ->
            onEnclosureItemClick(adapter, view, position)
        }
    }

    private fun onEnclosureItemClick(
        adapter1: EnclosureDisplayAdapter,
        view: View,
        position: Int
    ) {
        // getItem can return null. The prompt then falls back to the default name.
        val enclosureBean = adapter1.getItem(position)
        val enclosureName = enclosureBean?.name
        // The dialog needs a FragmentManager, so a tap does nothing when the view's context is not
        // a FragmentActivity.
        val activity = context as? FragmentActivity
        activity?.run {
            // The prompt names the file, or uses the default text when the name is missing. The
            // download runs only from the confirm action.
            NoticeDialog.create("是否确认下载${enclosureName.orDefault("附件")}？")
                .onConfirm { FileDownloader.download(this, enclosureBean?.path, enclosureName) }
                .show2(supportFragmentManager)
        }
    }

    /**
     * Returns true when the lowercased extension is in this list. A null receiver produces null,
     * which never matches, so the result is false.
     */
    fun String?.isImageFile(): Boolean =
        arrayOf("bmp", "jpg", "jpeg", "png", "tif", "gif", "pcx", "tga", "exif", "fpx", "svg", "psd", "cdr", "pcd", "dxf", "ufo", "eps", "ai", "raw", "WMF", "webp", "avif", "apng").contains(this?.ext())

    private fun String.ext(): String {
        return try {
            // lastIndexOf returns -1 when there is no dot, and +1 then makes the whole string the
            // extension. For example, "readme" yields "readme".
            substring(lastIndexOf(".") + 1)
        } catch (e: Exception) {
            ""
        }.lowercase()
    }

    fun setEnclosureRecyclerViewBg(res: Int) {
        // The top margin is applied only when the existing params support margins. Reassigning
        // layoutParams makes the change take effect.
        enclosureRecyclerView.layoutParams = enclosureRecyclerView.layoutParams.apply {
            (this as? ViewGroup.MarginLayoutParams)?.topMargin = 8.dp
        }
        enclosureRecyclerView.setBackgroundResource(res)
    }

}
