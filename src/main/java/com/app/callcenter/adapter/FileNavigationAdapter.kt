/*
 * Renders a breadcrumb of File entries. Every entry shows its display name in grey followed by " /
 * ", and the final entry is drawn in blue with no separator.
 */
package com.app.callcenter.adapter

import android.os.Environment
import com.app.base.rv.QuickBindingAdapter
import com.app.callcenter.databinding.ItemCallAudioBrowserTopBinding
import java.io.File

class FileNavigationAdapter : QuickBindingAdapter<File, ItemCallAudioBrowserTopBinding>() {


    override fun bindData(binding: ItemCallAudioBrowserTopBinding, item: File, position: Int) {
        val lastItem = position == items.size - 1
        val file = getDisplayName(item)
        if (lastItem) {
            binding.topText.setTextColor(android.graphics.Color.parseColor("#3B7DF5"))
            binding.topText.text = file
        } else {
            binding.topText.setTextColor(android.graphics.Color.parseColor("#666666"))
            binding.topText.text = file + " / "
        }
    }

    /**
     * Returns "手机存储" for the external storage root and the plain name for other directories.
     * Anything that is not a directory gets an empty string, including a path that does not exist.
     */
    fun getDisplayName(file: File): String {
        if (file.isDirectory) {
            return if (file.absolutePath == Environment.getExternalStorageDirectory().absolutePath) {
                "手机存储"
            } else {
                file.name
            }
        }
        return ""

    }
}
