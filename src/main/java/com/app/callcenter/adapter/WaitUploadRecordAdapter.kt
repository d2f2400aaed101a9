/*
 * Binds pending call-record rows from WaitUploadCallRecordBean. Play and upload actions show only
 * when a local audio path exists; otherwise a no-match note shows. Each row also shows the contact
 * name, number, start time and duration.
 */
package com.app.callcenter.adapter

import androidx.core.view.isVisible
import com.app.base.rv.QuickBindingAdapter
import com.app.callcenter.R
import com.app.callcenter.bean.WaitUploadCallRecordBean
import com.app.callcenter.databinding.ItemWaitUploadRecordBinding
import android.text.format.DateUtils

/**
 * 待上传通话记录
 */
class WaitUploadRecordAdapter : QuickBindingAdapter<WaitUploadCallRecordBean, ItemWaitUploadRecordBinding>() {

    override fun getItemTypes(): IntArray {
        return intArrayOf(R.id.uploadText,R.id.playImage)
    }


    override fun bindData(binding: ItemWaitUploadRecordBinding, item: WaitUploadCallRecordBean, position: Int) {
        // A null, empty or whitespace-only audioPath counts as having no matching recording.
        val match = !(item.audioPath.isNullOrBlank())
        binding.noMatchingText.isVisible = !match
        binding.playImage.isVisible = match
        binding.uploadText.isVisible = match
        binding.nameText.text=item.linkName
        binding.phoneText.text=item.linkNumber


        val createTimeBuilder = StringBuilder()
        if (!item.beginTime.isNullOrBlank()) {
            createTimeBuilder.append(item.beginTime)
        }
        // DateUtils.formatElapsedTime reads the duration as seconds, so 125 shows as "02:05"
        // inside full-width brackets after two spaces. A blank beginTime leaves only this part.
        createTimeBuilder.append("  （").append(DateUtils.formatElapsedTime(item.duration.toLong())).append("）")
        binding.durationText.text = createTimeBuilder


    }
}
