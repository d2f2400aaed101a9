/*
 * Pages through image URLs, building a zoomable PhotoView for each page and loading it with an
 * empty-image placeholder.
 */
package com.app.common.adapter

import image.ImageLoader
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import com.app.common.R.mipmap
import com.github.chrisbanes.photoview.PhotoView

class ImagePlayAdapter(val images: List<String>?, val activity: AppCompatActivity) : PagerAdapter() {

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Removes the same view that instantiateItem added and returned.
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return images?.size ?: 0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // When images is null, getCount returns 0, so no page is requested.
        val url = images!![position]
        val photoView = PhotoView(activity)
        ImageLoader.load(photoView, url, mipmap.ic_image_choose_empty)
        container.addView(photoView)
        return photoView
    }

    override fun getItemPosition(`object`: Any): Int {
        // Marks every page as changed, so notifyDataSetChanged rebuilds all pages.
        return POSITION_NONE
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

}
