/*
 * Binds each FileBean to a browser row: its file name, plus a type icon and a status view shown
 * only for directories.
 */
package com.app.callcenter.adapter

import androidx.core.view.isVisible
import com.app.base.rv.QuickBindingAdapter
import com.app.callcenter.R
import com.app.callcenter.bean.FileBean
import com.app.callcenter.databinding.ItemCallAudioBrowserBinding
import ext.nonNullText

class CallAudioBrowserAdapter : QuickBindingAdapter<FileBean, ItemCallAudioBrowserBinding>() {

    override fun getItemTypes(): IntArray {
        return intArrayOf(R.id.statusText)
    }


    override fun bindData(binding: ItemCallAudioBrowserBinding, item: FileBean, position: Int) {
        binding.fileTypeImage.isVisible = item.file.isDirectory
        binding.statusText.isVisible = item.file.isDirectory
        binding.fileNameText.text = item.file.name.nonNullText()
        // The selected state follows the bean's flag even when the status view is hidden for a
        // plain file.
        binding.statusText.isSelected = item.selected
    }
}
