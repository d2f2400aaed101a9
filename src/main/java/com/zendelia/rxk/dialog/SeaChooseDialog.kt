/*
 * A bottom-anchored list dialog lets the user pick one SeaBean from results that CustomerViewModel
 * loads, filtered by a typed search name plus the operation and seaType arguments. create builds
 * the argument bundle, and withCallback registers who receives the confirmed choice. Each load
 * calls searchOpenSeas, and results arrive through convertResult, where every item's selected flag
 * is set from lastSelectedId before the list is shown. Item clicks move that single selection, and
 * submit passes the selected item to the callback and closes the dialog.
 */
package com.zendelia.rxk.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.app.base.databinding.BaseListBinding
import com.app.base.ui.BaseListDialog
import com.app.base.vm.BaseViewModel
import com.zendelia.rxk.adapter.SeaChooseAdapter
import com.zendelia.rxk.bean.SeaBean
import com.zendelia.rxk.databinding.DialogSeaChooseBottomBinding
import com.zendelia.rxk.databinding.DialogSeaChooseTopBinding
import com.zendelia.rxk.net.CustomerViewModel
import ext.onSingleClick
import ext.toSafeString
import app.asset.ToastUtils2

class SeaChooseDialog : BaseListDialog<CustomerViewModel, SeaBean>() {
    /**
     * Read lazily from arguments; a missing bundle or key yields 0.
     */
    val operation by lazy { arguments?.getInt("operation") ?: 0 }
    val seaType by lazy { arguments?.getInt("seaType") ?: 0 }
    override val viewModel: CustomerViewModel by viewModels()
    /**
     * Seeded in onViewReady, updated on each click and reapplied to every new result, so a chosen
     * item stays marked after a search if it reappears.
     */
    private var lastSelectedId : String? = null


    /**
     * Stays null unless withCallback is called; submit then only dismisses.
     */
    private var callback: ((data: SeaBean) -> Unit)? = null

    // Dialog gravity: anchored to the bottom of the screen
    override val gravity: Int
        get() = Gravity.BOTTOM

    override val heightRatio: Float get() = 0.7f

    override fun onViewReady(viewBinding: BaseListBinding) {
        lastSelectedId = arguments?.getString("lastSelectedId")
    }

    override val adapter = SeaChooseAdapter()

    override fun createHeaderView(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): View{
        // The outer layout becomes see-through while the content panel keeps a white background.
        requireBinding().rootLayout.setBackgroundColor(Color.TRANSPARENT)
        requireBinding().contentPanel.setBackgroundColor(Color.WHITE)

        val binding = DialogSeaChooseTopBinding.inflate(inflater, parent, false)
        binding.searchLayout.configure("公海名称") {
            searchName = it.toSafeString()
            // Each search term restarts paging; loadPage sends only the name, operation and
            // seaType, so the page number is never part of the request.
            refresh()
        }
        return binding.root
    }

    override fun createBottomView(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): View? {
        val binding = DialogSeaChooseBottomBinding.inflate(inflater, parent, false)
        binding.cancelText.onSingleClick {
            dismissSafely()
        }
        binding.submitText.onSingleClick {
            // onItemClick keeps at most one item flagged, so the first match is the only one.
            val selectedItem = quickAdapter.items.find { it.selected }
            if (selectedItem != null) {
                callback?.invoke(selectedItem)
                dismissSafely()
            } else {
                ToastUtils2.show("请选择公海")
            }
        }
        return binding.root
    }

    fun getPage(): CustomerViewModel = viewModel


    override fun isAutoLoadFirst(): Boolean {
        // The seas load once the list is bound; a search reloads them.
        return true
    }

    override fun onItemClick(item: SeaBean, view: View, position: Int) {
        // Clearing every flag before setting the clicked one keeps the selection single; the whole
        // list is redrawn because the old row changes too.
        quickAdapter.items.forEach { it.selected = false }
        item.selected = true
        lastSelectedId = item.id
        quickAdapter.notifyDataSetChanged()
    }

    fun withCallback(callback: (data: SeaBean) -> Unit): SeaChooseDialog {
        this.callback = callback
        return this
    }

    override fun observeViewModel(viewModel: BaseViewModel) {
        getPage().convertResult.observe(this@SeaChooseDialog) { list ->
            val seas = list.filterIsInstance<SeaBean>()
            seas.forEach { bean ->
                bean.selected = bean.id == lastSelectedId
            }
            showListResult(seas)
        }
    }

    private var searchName = ""
    /**
     * The page argument is unused, so every load repeats the same request.
     */
    override fun loadPage(page: Int) {
        viewModel.searchOpenSeas(searchName,operation,seaType)
    }

    companion object Factory {
        fun create(lastSelectedId: String?=null,operation : Int,seaType:Int): SeaChooseDialog {
            val dialog = SeaChooseDialog()
            val args = Bundle()
            // When null, no key is stored, getString returns null and no item starts selected.
            lastSelectedId?.let { args.putString("lastSelectedId", lastSelectedId)}
            args.putInt("operation", operation)
            args.putInt("seaType", seaType)
            dialog.arguments = args
            return dialog
        }
    }
}
