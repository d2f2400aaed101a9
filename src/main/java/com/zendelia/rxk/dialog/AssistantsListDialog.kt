/*
 * Shows a cancelable dialog anchored to the bottom, listing strings in a RecyclerView through
 * AssistantsAdapter. Its view model is an empty one obtained with viewModels() and handed to the
 * base through the viewModel override, and observeViewModel observes nothing. The OK and add
 * buttons both only dismiss the dialog, so nothing is passed back to the caller.
 */
package com.zendelia.rxk.dialog

import android.view.Gravity
import androidx.fragment.app.viewModels
import com.app.base.ui.CommonBaseDialog
import com.app.base.vm.BaseViewModel
import com.app.base.vm.EmptyViewModel
import com.app.common.ui.LinearLayoutDecoration
import com.zendelia.rxk.adapter.AssistantsAdapter
import com.zendelia.rxk.databinding.DialogAssistantsListBinding
import ext.dp2px
import ext.onClick

class AssistantsListDialog : CommonBaseDialog<EmptyViewModel, DialogAssistantsListBinding>(
) {
    private val emptyViewModel: EmptyViewModel by viewModels()

    //适配器
    private val adapter by lazy {
        AssistantsAdapter()
    }

    override val widthRatio get() = 0.7f

    override val viewModel: EmptyViewModel get() = emptyViewModel

    override val gravity get() = Gravity.BOTTOM

    override val isCancelableDialog get() = true

    override fun onViewBound(binding: DialogAssistantsListBinding) {
        binding.okText.onClick { dismissSafely() }
        binding.addText.onClick { dismissSafely() }
    }


    override fun onViewReady(binding: DialogAssistantsListBinding) {
        // Rows get 10dp of vertical spacing with the edges included, and the list is filled once
        // here from a fixed list of thirteen identical strings.
        binding.recyclerView.adapter = adapter
        //添加间距
        binding.recyclerView.addItemDecoration(LinearLayoutDecoration(verticalSpacing = dp2px(10), includeEdgeVertical = true))
        //初次加载更新界面
        adapter.submitList(mutableListOf("张三","张三","张三","张三","张三","张三","张三","张三","张三","张三","张三","张三","张三"))
    }

    override fun observeViewModel(model: BaseViewModel) {
    }


}
