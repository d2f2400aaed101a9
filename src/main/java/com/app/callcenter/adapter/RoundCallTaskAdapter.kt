/*
 * Binds round-call task cards from RoundCallTaskItemBean: counts, times, staff, phone and task
 * name. callRoundTaskStatus is then mapped to a colored status label and to which of the switch
 * image, delete and edit controls show. The label text comes from the matching TaskStatus entry's
 * name and is styled by the setStatusStyle extension. The bottom spacer is decided last from the
 * resulting button visibility, so that step must stay after the status block.
 */
package com.app.callcenter.adapter

import android.graphics.Color
import android.widget.TextView
import androidx.core.view.isVisible
import com.app.base.rv.QuickBindingAdapter
import com.app.callcenter.R
import com.app.callcenter.bean.RoundCallTaskItemBean
import com.app.callcenter.bean.TaskStatus
import com.app.callcenter.databinding.ItemRoundCallTaskBinding
import ext.dp
import ext.setHtmlText
import helper.TitleStyleHelper

/**
 * 轮拨任务
 */
class RoundCallTaskAdapter : QuickBindingAdapter<RoundCallTaskItemBean, ItemRoundCallTaskBinding>() {

    override fun getItemTypes(): IntArray {
        return intArrayOf(R.id.deleteText, R.id.editText, R.id.statusImage)
    }


    override fun bindData(binding: ItemRoundCallTaskBinding, item: RoundCallTaskItemBean, position: Int) {
        // The switch image is selected only when roundCallSwitch equals 1; any other value reads
        // as off.
        binding.statusImage.isSelected = item.roundCallSwitch == 1
        // Each count is wrapped in an HTML font tag and rendered through setHtmlText, so every
        // number carries its own color.
        binding.totalNumberText.setHtmlText("号码数：<font color='#333333'>${item.phoneTotal}</font>")
        binding.noCallNumberText.setHtmlText("未联系数：<font color='#F44652'>${item.unConnectedNumber}</font>")
        binding.hasCallNumberText.setHtmlText("已联系数：<font color='#666666'>${item.connectedNumber}</font>")
        binding.taskCompleteTimeText.text = "任务完成时间：${item.completeTime}"
        binding.taskCreateTimeText.text = "创建时间：${item.createTime}"

        binding.userNameText.text = item.staffName
        binding.userPhoneText.text = item.phone
        binding.taskNameText.text = item.taskName

        // Each known status sets all three visibilities. Not started and paused show all three
        // controls; ongoing shows only the switch; overdue-uncompleted hides edit; both completed
        // states hide the switch and edit but keep delete. A code outside these six changes
        // neither the label nor any visibility.
        when (item.callRoundTaskStatus) {
            TaskStatus.NotStart.code -> {
                //待开始
                TaskStatus.NotStart.let { taskStatus ->
                    binding.taskStatusText.setStatusStyle(taskStatus.name, Color.parseColor("#FFFBE8"), Color.parseColor("#FF900C"))
                }
                binding.statusImage.isVisible = true
                binding.deleteText.isVisible = true
                binding.editText.isVisible = true
            }

            // A running task can only be switched. Both delete and edit are hidden, so the spacer
            // below becomes visible.
            TaskStatus.Ongoing.code -> {
                //进行中
                TaskStatus.Ongoing.let { taskStatus ->
                    binding.taskStatusText
                        .setStatusStyle(taskStatus.name, Color.parseColor("#EBF1FF"), Color.parseColor("#0C71FF"))
                }
                binding.statusImage.isVisible = true
                binding.deleteText.isVisible = false
                binding.editText.isVisible = false

            }

            TaskStatus.Paused.code -> {
                //已暂停
                TaskStatus.Paused.let { taskStatus ->
                    binding.taskStatusText.setStatusStyle(taskStatus.name, Color.parseColor("#F7F8FA"), Color.parseColor("#9E9E9E"))
                }
                binding.statusImage.isVisible = true
                binding.deleteText.isVisible = true
                binding.editText.isVisible = true
            }

            // An overdue task that is not finished can still be switched and deleted, but not
            // edited.
            TaskStatus.OverdueUnCompleted.code -> {
                //已逾期-未完成
                TaskStatus.OverdueUnCompleted.let { taskStatus ->
                    binding.taskStatusText.setStatusStyle(taskStatus.name, Color.parseColor("#FEECEC"), Color.parseColor("#F64C4C"))
                }
                binding.statusImage.isVisible = true
                binding.deleteText.isVisible = true
                binding.editText.isVisible = false
            }

            // Overdue-completed and completed share the same green style and the same control set.
            TaskStatus.OverdueCompleted.code -> {
                //已逾期-已完成
                TaskStatus.OverdueCompleted.let { taskStatus ->
                    binding.taskStatusText.setStatusStyle(taskStatus.name, Color.parseColor("#E8FFEB"), Color.parseColor("#2DC350"))
                }
                binding.statusImage.isVisible = false
                binding.deleteText.isVisible = true
                binding.editText.isVisible = false
            }

            TaskStatus.Completed.code -> {
                //已完成
                TaskStatus.Completed.let { taskStatus ->
                    binding.taskStatusText.setStatusStyle(taskStatus.name, Color.parseColor("#E8FFEB"), Color.parseColor("#2DC350"))
                }
                binding.statusImage.isVisible = false
                binding.deleteText.isVisible = true
                binding.editText.isVisible = false
            }

            else -> {

            }
        }
        // The spacer is only shown when neither action button is visible
        binding.bottomMarginView.isVisible = !(binding.deleteText.isVisible || binding.editText.isVisible)
    }


    /**
     * Sets the label text and text color, then passes solidColor twice, 0 and 2.dp to
     * TitleStyleHelper.setShapeBackground to build the label background.
     */
    fun TextView.setStatusStyle(text: String, solidColor: Int, textColor: Int) {
        setText(text)
        setTextColor(textColor)

        TitleStyleHelper.setShapeBackground(this, solidColor, solidColor, 0, 2.dp)
    }

}
