/*
 * Shows a dialog at 80% of the screen width that lists the ChooseItem entries passed to
 * createInstance. The user picks an entry with OK. The first item whose selected flag is set goes
 * to the callback, but only if it is a StringChooseItem. If nothing is selected, a toast appears
 * and the dialog stays open.
 */
package com.zendelia.rxk.dialog

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.base.ui.BaseDialog
import com.app.common.bean.ChooseItem
import com.app.common.bean.StringChooseItem
import com.app.common.ui.CommonChooseAdapter
import com.app.common.ui.LinearLayoutDecoration
import com.zendelia.rxk.databinding.DialogOrganChooseBinding
import com.zendelia.rxk.databinding.ItemContactsRelationshipBinding
import util.DensityUtils
import ext.clickWithTrigger
import app.asset.ToastUtils2

class OrganChooseDialog : BaseDialog<DialogOrganChooseBinding>() {
    override val widthRatio: Float get() {
        return 0.8f
    }

    /**
     * The cast is unchecked. The value is null when the key is missing or holds something other
     * than an ArrayList.
     */
    private val tenantList: ArrayList<ChooseItem<*>>? by lazy {
        arguments?.getSerializable("tenantList") as? ArrayList<ChooseItem<*>>
    }
    private val adapter by lazy { OrganAdapter() }
    private var chooseCallback: ((StringChooseItem) -> Unit)? = null

    fun setOnChooseCallback(onChooseCallback: ((StringChooseItem) -> Unit)?) = apply {
        this.chooseCallback = onChooseCallback
    }

    /**
     * Binds each item's text to relationshipView in the contacts-relationship item layout.
     */
    class OrganAdapter : CommonChooseAdapter<ItemContactsRelationshipBinding>() {
        override fun getTextView(binding: ItemContactsRelationshipBinding) =
            binding.relationshipView
    }

    override fun onViewBound(binding: DialogOrganChooseBinding) {
        binding.cancelText.clickWithTrigger {
            dismissSafely()
        }

        binding.okText.clickWithTrigger {
            // find returns the first selected item, so if several are flagged, only the earliest
            // in the list is reported.
            val selected = adapter.items.find { it.selected }
            if (selected == null) {
                ToastUtils2.show("请选择要登录的系统")
                return@clickWithTrigger
            }
            (selected as? StringChooseItem)?.let {
                chooseCallback?.invoke(it)
            }
            // Dismissal happens even when the selected item is not a StringChooseItem, in which
            // case the callback is skipped.
            dismissSafely()
        }
    }

    override fun onViewReady(binding: DialogOrganChooseBinding) {
        binding.organRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.organRecyclerView.adapter = adapter
        binding.organRecyclerView.addItemDecoration(LinearLayoutDecoration(verticalSpacing = DensityUtils.dp(12)))
        adapter.submitList(tenantList)
    }

    companion object {
        /**
         * The list is stored as a Serializable, so its elements must also be Serializable for the
         * Bundle to be written out.
         */
        fun createInstance(tenantList: ArrayList<out ChooseItem<*>>) = OrganChooseDialog().apply {
            arguments = Bundle().apply {
                putSerializable("tenantList", tenantList)
            }
        }
    }
}
