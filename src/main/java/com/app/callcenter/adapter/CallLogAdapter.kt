/*
 * Fills call-log rows from HistoryCallBean: staff name, seat number, customer name, a colored
 * answered or missed status, start time, duration, and whether the recording panel shows.
 */
package com.app.callcenter.adapter

import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import com.app.base.rv.QuickBindingAdapter
import com.app.callcenter.R
import com.app.callcenter.bean.HistoryCallBean
import com.app.callcenter.databinding.ItemCallLogBinding
import ext.orDefault
import util.TimeUtils

/**
 * 通话记录
 */
class CallLogAdapter:QuickBindingAdapter<HistoryCallBean,ItemCallLogBinding>() {

    override fun getItemTypes(): IntArray {
        return intArrayOf(R.id.playImage)
    }


    override fun bindData(binding: ItemCallLogBinding, item: HistoryCallBean, position: Int) {
        // Names longer than four characters are cut to their first four plus "...". For example, a
        // six-character name shows four characters and "...". Blank or short names pass through
        // unchanged.
        val staffName = if (item.userName.isNotBlank()&&item.userName.length>4){
            item.userName.substring(0, 4) + "..."
        }else{
            item.userName
        }
        binding.staffNameText.text = staffName.orDefault("-")
        binding.phoneText.text = item.seatNumber.orDefault("-")
        binding.customerNameText.text = item.linkName.orDefault("-")

        // Only callStatus 1 counts as answered. Any other value, including 0 or an unknown code,
        // shows as unanswered and hides the duration line.
        if (item.callStatus == 1) { // 已接通
            binding.statusText.text = "已接通"
            binding.statusText.setTextColor(Color.parseColor("#FF8A00"))
            binding.durationText.text = "呼叫时长：${TimeUtils.formatDuration(item.duration)}"
            binding.durationText.visibility=View.VISIBLE
        } else {
            binding.statusText.text = "未接听"
            binding.statusText.setTextColor(Color.parseColor("#86909C"))
            binding.durationText.visibility=View.GONE
        }
        binding.createTimeText.text = "通话时间：${item.beginTime}"
        binding.audioDurationText.text = "通话时长：${TimeUtils.formatDuration(item.duration)}"


        // The recording panel shows for any nonzero hasRecording value, not only 1.
        binding.audioLayout.isVisible = item.hasRecording != 0

    }

}
