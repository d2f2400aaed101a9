/*
 * Shows a refreshable, single-page list of one customer's contacts, with an add row appended
 * unless the sea flag is set. The arguments built by newInstance supply the customer id, the table
 * code and the sea and clue flags, and these decide which row actions are offered. Loading goes
 * through CustomerViewModel: loadPage requests followPage, and its observer passes the ContactBean
 * entries to showListResult. Deleting, setting the main contact and dialog-based adding or editing
 * all finish by calling refresh, so the list is reloaded rather than patched in place.
 */
package com.zendelia.rxk.ui.customer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import com.app.base.ui.BaseListFragment
import com.app.callcenter.ui.call.CallLauncher
import com.app.common.dialog.NoticeDialog
import com.app.common.ui.LinearLayoutDecoration
import com.chad.library.adapter4.QuickAdapterHelper
import com.zendelia.rxk.R
import com.zendelia.rxk.adapter.CustomerContactAddAdapter
import com.zendelia.rxk.adapter.CustomerContactItemAdapter
import com.zendelia.rxk.bean.ContactBean
import com.zendelia.rxk.dialog.CreateContactsDialog
import com.zendelia.rxk.net.CustomerViewModel
import util.DensityUtils
import util.StringUtils
import app.pass.repository.PassPermissionChecker

/**
 * Fragment listing a customer's contacts
 */
class ContactFragment : BaseListFragment<CustomerViewModel, ContactBean>() {

    private val customerId: String? by lazy { arguments?.getString("customerId") }
    private val tableCode: String by lazy { StringUtils.nullToEmpty(arguments?.getString("tableCode")) }
    /**
     * A missing "sea" argument reads as false, so the editable mode is the default.
     */
    private val sea: Boolean by lazy { arguments?.getBoolean("sea") == true }
    private val clue: Boolean by lazy { arguments?.getBoolean("clue") == true }

    override val viewModel: CustomerViewModel by viewModels()

    override val isRefreshEnabled: Boolean get() = true
    override fun isAutoLoadFirst(): Boolean = true
    override val isLoadMoreEnabled: Boolean get() = false

    override fun getItemDecorations() = listOf(
        LinearLayoutDecoration(
            spacing = DensityUtils.dp2px(16),
            verticalSpacing = DensityUtils.dp2px(12),
            includeEdgeVertical = true
        )
    )

    /**
     * When sea is true, the row adapter gets delete, edit and call all turned off.
     */
    override val adapter by lazy {
        CustomerContactItemAdapter(
            deletable = !sea,
            editable = !sea,
            callEnabled = !sea
        )
    }

    private val addAdapter: CustomerContactAddAdapter by lazy {
        CustomerContactAddAdapter().apply {
            // The single placeholder item makes this adapter render exactly one add row.
            submitList(listOf(""))

            this.setOnItemClickListener { _, _, _ ->
                if (PassPermissionChecker.canAddContact(tableCode)) {
                    // Passed as hasMain to tell the dialog whether any loaded contact already has
                    // keyDecisionMaker equal to 1.
                    val hasDecisionMaker = this@ContactFragment.adapter.items.any { it.keyDecisionMaker == 1 }
                    // Without a customerId argument the click does nothing.
                    customerId?.let { id ->
                        CreateContactsDialog.create(customerId = id, bean = null, hasMain = hasDecisionMaker)
                            .setOnSuccess {
                                refresh()
                            }.show2(childFragmentManager)
                    }
                }
            }
        }
    }

    override fun createConcatAdapter(): ConcatAdapter {
        val helper = QuickAdapterHelper.Builder(adapter).build()
        // In sea mode the add row is never attached, so contacts cannot be added from this list.
        if (!sea) {
            helper.addAfterAdapter(addAdapter)
        }
        return helper.adapter
    }

    override fun loadPage(page: Int) {
        // customerId may be null here and is passed on unchanged.
        viewModel.getFollowPage(page, customerId)
    }

    override fun observeViewModel() {
        // Items of any other type in the result are dropped before display.
        viewModel.followPage.observe(this) { result ->
            showListResult(result.filterIsInstance<ContactBean>())
        }

        viewModel.deleteContactResult.observe(this) {
            refresh()
        }

        // Setting the main contact reports back through stageValue, and any emission reloads the
        // list.
        viewModel.stageValue.observe(this) {
            refresh()
        }
    }

    override fun onItemChildClick(item: ContactBean, view: View, position: Int) {
        when (view.id) {
            R.id.deleteImage -> {
                // The confirm dialog appears only if the permission check passes, and the delete
                // request is sent only after the user confirms.
                if (PassPermissionChecker.canDeleteContact(tableCode, false)) {
                    NoticeDialog.createDefault()
                        .onConfirm {
                            viewModel.deleteContact(item.id)
                        }.show2(childFragmentManager)
                }
            }

            R.id.editImage -> {
                customerId?.let { id ->
                    CreateContactsDialog.create(customerId = id, bean = item)
                        .setOnSuccess {
                            refresh()
                        }.show2(childFragmentManager)
                }
            }

            R.id.setMainImage -> {
                viewModel.getStageValue(item.id)
            }

            R.id.phoneText -> {
                // Make phone call
                if (sea) return
                // A null customerId becomes an empty string here, whereas add and edit skip
                // entirely when it is null.
                CallLauncher.startCall(childFragmentManager, StringUtils.nullToEmpty(customerId), item.id, item.linkPhone, clue)
            }
        }
    }

    companion object {
        /**
         * These keys are the ones read by the lazy properties above. A fragment created without
         * them has a null customerId and both flags false.
         */
        fun newInstance(customerId: String, tableCode: String, sea: Boolean, clue: Boolean) = ContactFragment().apply {
            arguments = Bundle().apply {
                putString("customerId", customerId)
                putString("tableCode", tableCode)
                putBoolean("sea", sea)
                putBoolean("clue", clue)
            }
        }
    }
}
