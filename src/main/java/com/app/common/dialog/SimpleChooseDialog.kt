/*
 * Shows a bottom-anchored list of choice items and reports the one tapped. A factory serializes
 * the items and an optional earlier choice into the fragment arguments, and lazy readers fetch
 * them on first use. onViewReady marks the item whose id matches the earlier choice and submits
 * the list. A tap looks the item up by position in that same list, invokes the callback and
 * dismisses. The callback is set through setOnChooseCallback and kept only in a field, not in the
 * arguments, so it must be set on each instance before the user taps.
 */
package com.app.common.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.app.base.ui.BaseDialog
import com.app.common.R
import com.app.common.adapter.SimpleChooseAdapter
import com.app.common.bean.ChooseItem
import com.app.common.bean.IntChooseItem
import com.app.common.bean.StringChooseItem
import com.app.common.databinding.DialogSimpleChooseBinding
import com.chad.library.adapter4.BaseQuickAdapter
import ext.clickWithDebounce

class SimpleChooseDialog<T> : BaseDialog<DialogSimpleChooseBinding>() {

    companion object {
        /**
         * Both factories store the same two keys and differ only in the type of the earlier
         * choice, which is read back as a plain ChooseItem.
         */
        fun newInstance(items : ArrayList<ChooseItem<*>>, lastItem : IntChooseItem? = null) =
            SimpleChooseDialog<String>().apply {
                val bundle = Bundle()
                bundle.putSerializable("items", items)
                if (lastItem != null) {
                    bundle.putSerializable("lastChooseItem", lastItem)
                }
                arguments = bundle
            }

        fun newInstance(items : ArrayList<ChooseItem<*>>, lastItem : StringChooseItem? = null) =
            SimpleChooseDialog<String>().apply {
                val bundle = Bundle()
                bundle.putSerializable("items", items)
                if (lastItem != null) {
                    bundle.putSerializable("lastChooseItem", lastItem)
                }
                arguments = bundle
            }
    }

    /**
     * Read once and cached. A missing key or a value of another type yields null, so nothing is
     * submitted and a tap only dismisses.
     */
    private val itemsLazy = lazy {
        arguments?.getSerializable("items") as? ArrayList<ChooseItem<*>>
    }

    fun getItems() = itemsLazy.value

    private val lastChooseItemLazy = lazy {
        arguments?.getSerializable("lastChooseItem") as? ChooseItem<*>
    }

    fun getLastChooseItem() = lastChooseItemLazy.value


    override val gravity: Int get() = Gravity.BOTTOM

    private var chooseCallback : ((ChooseItem<*>) -> Unit)? = null

    fun setOnChooseCallback(onChooseCallback: (ChooseItem<*>) -> Unit) : SimpleChooseDialog<T> {
        this.chooseCallback = onChooseCallback
        return this
    }

    override fun onViewBound(binding: DialogSimpleChooseBinding) {
        binding.cancelText.clickWithDebounce {
            dismissSafely()
        }
    }

    override fun onViewReady(binding: DialogSimpleChooseBinding) {
        val adapter = SimpleChooseAdapter()
        // Every item's selected flag is rewritten here: it is true only when the item's id equals
        // the earlier choice's id.
        getItems()?.forEach { item->
            item.selected = getLastChooseItem()?.id == item.id
        }
        adapter.submitList(getItems())
        binding.recyclerView.adapter = adapter
        val dividerDecoration = DividerItemDecoration(requireContext(),
            DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(requireContext(), R.drawable.shape_divider_h)?.let {
            dividerDecoration.setDrawable(it)
        }
        binding.recyclerView.addItemDecoration(dividerDecoration)
        adapter.setOnItemClickListener { a, v, p->
            onItemClick(a, v, p)
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        getItems()?.get(position)?.also { chooseItem->
            chooseCallback?.invoke(chooseItem)
        }
        // Dismisses even when no callback was set or no item was found at that position.
        dismissSafely()
    }


}
