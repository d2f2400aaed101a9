/*
 * Lets the user pick a round-call interval of 2 to 10 seconds and toggle a no-interval option,
 * then reports both to a listener set by the caller. newInstance stores the previous interval and
 * flag in arguments, and onViewReady copies them into selectedInterval and the checkbox's selected
 * state. Tapping the interval text opens a SimpleChooseDialog whose choice updates
 * selectedInterval. The confirm button clamps the value, calls the listener and dismisses; cancel
 * dismisses without calling it.
 */
package com.app.callcenter.dialog

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.app.base.ui.CommonBaseDialog
import com.app.base.vm.BaseViewModel
import com.app.base.vm.EmptyViewModel
import com.app.callcenter.databinding.DialogRoundCallSettingBinding
import com.app.common.bean.ChooseItem
import com.app.common.bean.IntChooseItem
import com.app.common.dialog.SimpleChooseDialog
import ext.click
import ext.nullToEmpty

/**
 * 轮询设置弹窗
 */
 class RoundCallSettingDialog: CommonBaseDialog<EmptyViewModel, DialogRoundCallSettingBinding>() {
    /** 最小间隔秒数 */
    private val minInterval = 2

    /** 最大间隔秒数 */
    private val maxInterval = 10

    /** 间隔选项数据（秒） */
    private val intervalItems by lazy {
        // Builds one item per whole second from minInterval to maxInterval, so 9 items labelled 2秒
        // through 10秒, each with the seconds as its id.
        ArrayList<IntChooseItem>().apply {
            for (i in minInterval..maxInterval) {
                add(IntChooseItem(i, "${i}秒"))
            }
        }
    }

    /** 选中的间隔秒数 */
    private var selectedInterval: Int = maxInterval

    /** 无间隔 */
    private val immediately: Boolean by lazy { arguments?.getBoolean("immediately") ?: false }

    override val viewModel: EmptyViewModel by viewModels()

    /** 确认回调 */
    private var confirmListener: ((intervalSeconds: Int, noInterval: Boolean) -> Unit)? = null

    override val widthRatio: Float get() = 0.7f

    override fun onViewBound(viewBinding: DialogRoundCallSettingBinding): Unit = with(viewBinding) {
        // 间隔选择
        intervalText.click {
            // No item is passed as preselected, so the chooser opens with nothing highlighted.
            SimpleChooseDialog.newInstance(ArrayList<ChooseItem<*>>(intervalItems), null as IntChooseItem?)
                .setOnChooseCallback { item ->
                    selectedInterval = (item.id as Number).toInt()
                    intervalText.text = item.content
                }
                .show2(childFragmentManager)
        }

        // 无间隔复选框
        noIntervalText.click {
            // The checkbox keeps its state only as the view's selected flag, which the confirm
            // button reads.
            noIntervalText.isSelected = !noIntervalText.isSelected
        }

        // 取消
        cancelText.click { dismissSafely() }

        // 确定
        sureText.click {
            // Any value outside 2..10 falls back to 10. This includes the 0 that getInt returns
            // when newInstance got a null lastInterval and put no key.
            val interval = if (selectedInterval >= minInterval && selectedInterval <= maxInterval) {
                selectedInterval
            } else {
                maxInterval
            }
            // The listener runs before dismissal, so it sees the dialog still attached.
            confirmListener?.invoke(interval, noIntervalText.isSelected)
            dismissSafely()
        }
    }

    override fun onViewReady(viewBinding: DialogRoundCallSettingBinding): Unit = with(viewBinding) {
        // 设置初始间隔
        selectedInterval = arguments?.getInt("lastInterval") ?: maxInterval
        // When selectedInterval matches no item, such as 0, the text is set to empty rather than
        // to a label.
        intervalText.text = intervalItems.firstOrNull { it.id == selectedInterval }?.content.nullToEmpty()

        // 设置初始无间隔状态
        noIntervalText.isSelected = immediately
    }

    override fun observeViewModel(viewModel: BaseViewModel) {}

    /**
     * 设置确认回调
     * @param listener 回调：间隔秒数，是否无间隔
     */
    fun setConfirmListener(listener: ((intervalSeconds: Int, noInterval: Boolean) -> Unit)?) = apply {
        // The listener lives only in this field, not in arguments, and returns the dialog for
        // chaining.
        this.confirmListener = listener
    }

    companion object {
        /**
         * 创建弹窗
         * @param lastInterval 上次设置的间隔秒数
         * @param immediately 上次是否无间隔
         */
        fun newInstance(lastInterval: Int?, immediately: Boolean) = RoundCallSettingDialog().apply {
            // Only non-null values are put, so a missing lastInterval leaves the key absent.
            arguments = Bundle().apply {
                if (lastInterval != null) {
                    putInt("lastInterval", lastInterval)
                }
                putBoolean("immediately", immediately)
            }
        }
    }
}
