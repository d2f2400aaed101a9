/*
 * Collects an inclusive, 1-based start and end index and, on submit, passes them to the callback
 * as a BatchSelectionBean. The total and the per-batch maximum come from the arguments set by
 * newInstance. validateRange runs on open and after every edit of either field, showing a warning
 * or updating the title. Submit runs it once more and leaves the dialog open if it fails. Back
 * presses and outside taps are ignored, so only cancel and submit close it.
 */
package com.zendelia.rxk.dialog

import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.widget.EditText
import com.app.base.ui.BaseDialog
import com.zendelia.rxk.bean.BatchSelectionBean
import com.zendelia.rxk.databinding.DialogBatchSelectionBinding
import ext.dp2px
import ext.gone
import ext.onClick
import ext.onTextChanged
import ext.parseIntOrDefault
import ext.setTextSafe
import ext.visible
import java.util.regex.Pattern

class BatchSelectionDialog : BaseDialog<DialogBatchSelectionBinding>() {

    companion object {
        fun newInstance(total: Int, max: Int ): BatchSelectionDialog = BatchSelectionDialog().apply {
            arguments = Bundle().apply {
                putInt("total", total)
                putInt("max", max)
            }
        }
    }

    /**
     * Int.MAX_VALUE applies only when arguments is null, because Bundle.getInt gives 0 for an
     * absent key.
     */
    private val totalLazy = lazy { arguments?.getInt("total") ?: Int.MAX_VALUE }
    private val maxLazy = lazy { arguments?.getInt("max") ?: 10000 }

    /**
     * Set through setCallback, which returns this for chaining; if it is left null, submit only
     * closes the dialog.
     */
    private var callback: ((BatchSelectionBean) -> Unit)? = null

    fun setCallback(callback: ((BatchSelectionBean) -> Unit)?): BatchSelectionDialog {
        this.callback = callback
        return this
    }

    override val gravity: Int get() = Gravity.CENTER

    override val isCancelableDialog: Boolean get() = false

    override val isCanceledOnTouchOutside: Boolean get() = false

    override fun onViewBound(viewBinding: DialogBatchSelectionBinding) {
    }

    override fun onViewReady(binding: DialogBatchSelectionBinding) {
        // 设置初始值和过滤器
        binding.startLimitEdit.setTextSafe("1")
        // End is prefilled with the smaller of total and max, e.g. total 250 and max 100 give
        // "100", so the initial range 1..100 passes validation.
        binding.endLimitEdit.setTextSafe((totalLazy.value.coerceAtMost(maxLazy.value)).toString())
        validateRange()
        binding.startLimitEdit.onTextChanged {
            validateRange()
        }

        binding.endLimitEdit.onTextChanged {
            validateRange()
        }

        binding.startLimitEdit.setNumberFilter()
        binding.endLimitEdit.setNumberFilter()

        // 点击事件
        binding.cancelText.onClick { dismissSafely() }
        binding.submitText.onClick {
            val range = validateRange()?: return@onClick
            callback?.invoke(BatchSelectionBean(range.first,range.second))
            dismissSafely()
        }
    }

    override fun getFixedWidth(): Int {
        return resources.displayMetrics.widthPixels - dp2px(64)
    }

    /**
     * 验证输入范围的有效性
     * @return 如果验证通过返回范围Pair，否则返回null
     */
    private fun validateRange(): Pair<Int, Int>? {
        val binding = requireBinding()
        val startStr = binding.startLimitEdit.text.toString()
        val endStr = binding.endLimitEdit.text.toString()
        val total = totalLazy.value
        val max = maxLazy.value

        // 检查空输入
        if (startStr.isEmpty() || endStr.isEmpty()) {
            binding.warnText.text = "*输入序号不能为空"
            binding.warnText.visible()
            return null
        }

        // 解析整数
        val start = startStr.parseIntOrDefault(-1)
        val end = endStr.parseIntOrDefault(-1)

        if (start < 1 || end < 1) {
            binding.warnText.text = "*仅支持输入正整数"
            binding.warnText.visible()
            return null
        }

        // 计算区间长度（包含头尾）
        val span = end - start + 1

        // The checks run in this order, so a reversed range is reported first: start 12 and end 5
        // give span -6. With total 50 and max 20, an end of 60 exceeds the total, while 1 to 30
        // stays within it but its span of 30 is over the limit.
        val msg = when {
            span < 1 -> "*开始值应小于结束值"
            start > total || end > total -> "*输入序号超出当前最大值"
            span > max -> "*单次批量操作上限为$max"
            else -> ""
        }

        if (msg.isNotEmpty()) {
            binding.warnText.text = msg
            binding.warnText.visible()
            return null
        }

        // 验证通过
        binding.warnText.gone()
        // The title shows the range size over the total, e.g. start 5, end 12 and total 50 give
        // "(8/50)".
        binding.chooseTitleText.text = "批量选择($span/$total)"
        return Pair(start, end)
    }

    /**
     * 设置输入框只允许输入数字
     */
    private fun EditText.setNumberFilter() {
        // Accepts an edit only when the inserted text is exactly one digit; anything else is
        // replaced with an empty string, which still lets deletions through because their source
        // is already empty.
        filters = arrayOf(InputFilter { source, start, end, dest, destStart, destEnd ->
            val pattern = Pattern.compile("[0-9]")
            val matcher = pattern.matcher(source.toString())
            return@InputFilter if (matcher.matches()) {
                null // 允许输入
            } else {
                "" // 拒绝输入
            }
        })
    }
}
