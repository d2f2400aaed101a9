/*
 * A bottom-anchored dialog that lists the time ranges from ChooseOptions.instance.timeRanges,
 * marks the one whose id matches the previous selection, and reports the user's choice through the
 * callback. createInstance puts the previous item and the optional start and end strings into the
 * arguments, and the lazy properties read them back. onViewBound wires the cancel and range-text
 * taps, and onViewReady fills the list and the range label. The callback gets a list item when a
 * row is tapped, or null when the range text is tapped, and the dialog dismisses itself after
 * either.
 */
package com.zendelia.rxk.dialog

import android.os.Bundle
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.app.base.ui.BaseDialog
import com.app.common.R
import com.app.common.adapter.SimpleChooseAdapter
import com.app.common.bean.IntChooseItem
import com.zendelia.rxk.ChooseOptions
import com.zendelia.rxk.databinding.DialogHomeDateChooseBinding
import ext.clickWithTrigger

class HomeDateChooseDialog : BaseDialog<DialogHomeDateChooseBinding>() {
    override val gravity: Int
        get() = Gravity.BOTTOM

    /**
     * The key "lastSelectedId" holds the whole serialized IntChooseItem, but only its id is
     * compared, in onViewReady.
     */
    private val selectedItem by lazy {
        arguments?.getSerializable("lastSelectedId") as? IntChooseItem
    }
    private val startDate by lazy {
        arguments?.getString("start") as? String
    }
    private val endDate by lazy {
        arguments?.getString("end") as? String
    }

    private val dateList by lazy {
        ChooseOptions.instance.timeRanges
    }

    private var chooseCallback: ((IntChooseItem?) -> Unit)? = null
    fun setOnChooseCallback(onChooseCallback: (IntChooseItem?) -> Unit) = apply {
        this.chooseCallback = onChooseCallback
    }

    override fun onViewBound(binding: DialogHomeDateChooseBinding) {
        binding.cancelText.clickWithTrigger {
            dismissSafely()
        }

        binding.rangeTimeText.clickWithTrigger {
            // Null is kept apart from every list item, so the receiver can tell a range-text tap
            // from a row choice.
            chooseCallback?.invoke(null)
            dismissSafely()
        }
    }

    override fun onViewReady(binding: DialogHomeDateChooseBinding) {
        val adapter = SimpleChooseAdapter()
        // Holds the match result of the last item once the loop is done
        var hasSelect = false
        dateList.forEach {
            // Every item's selected flag is rewritten, so a match from an earlier opening is
            // cleared unless its id matches again.
            hasSelect = selectedItem?.id == it.id
            it.selected = hasSelect
        }
        adapter.submitList(dateList)
        binding.recyclerView.adapter = adapter
        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(requireContext(), R.drawable.shape_divider_h)?.let {
            dividerItemDecoration.setDrawable(it)
        }
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        // The position indexes dateList, which is the list submitted above, so rows and items line
        // up.
        adapter.setOnItemClickListener { _, _, position ->
            chooseCallback?.invoke(dateList[position])
            dismissSafely()
        }

        // hasSelect reflects only the last item, so a match on an earlier row leaves it false, and
        // the dates are shown if both are non-blank. For example, with start "a", end "b" and a
        // match on the last row, the fixed placeholder text is shown.
        if (startDate.isNullOrBlank() || endDate.isNullOrBlank() || hasSelect) {
            binding.rangeTimeText.text = "自定义时间 - 自定义时间"
        } else {
            binding.rangeTimeText.text = "$startDate - $endDate"
        }
    }

    companion object {
        fun createInstance(
            selectedItem: IntChooseItem?,
            start: String?,
            end: String?,
        ): HomeDateChooseDialog {
            val dialog = HomeDateChooseDialog()
            val args = Bundle()
            // Null inputs leave their keys out of the Bundle, so the lazy reads return null for
            // them.
            selectedItem?.let {
                args.putSerializable("lastSelectedId", selectedItem)
            }
            start?.let {
                args.putString("start", it)
            }
            end?.let {
                args.putString("end", it)
            }
            dialog.arguments = args
            return dialog
        }
    }
}
