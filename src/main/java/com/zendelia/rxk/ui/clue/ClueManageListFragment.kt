/*
 * Adapts the inherited customer list to clues by adding a convert-to-customer batch action.
 * Clicking convert checks permission, then opens the staff chooser tagged with convertRequestCode.
 * The chooser's result is split into staff ids and sent with the batch parameters to
 * viewModel.setFollowUsers. The view model's allocateResult then drives the feedback: a toast on
 * success, a dialog otherwise, and in both cases a refresh event and a list reload.
 */
package com.zendelia.rxk.ui.clue

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import app.asset.EventBusUtils
import app.asset.ToastUtils2
import app.pass.repository.PassPermissionChecker

import com.app.common.bean.ChooseItem
import com.app.common.bean.IntChooseItem
import com.app.common.dialog.MessageProgressDialog
import com.app.pass.ui.ChooseStaffActivity
import com.zendelia.rxk.bean.BatchOperate
import com.zendelia.rxk.bean.BatchOperateItem
import com.zendelia.rxk.bean.RefreshListBean
import com.zendelia.rxk.ui.customer.CustomerManageListFragment

import java.util.ArrayList

class ClueManageListFragment : CustomerManageListFragment() {

    // Marks staff-chooser results that belong to the convert-to-customer action
    val convertRequestCode = "ConvertCustomer"

    override fun getTitleText(): String {
        return "线索管理"
    }

    override fun getOrderType(): Int = 1

    override fun observeViewModel() {
        super.observeViewModel()
        // A null or empty result counts as success; any other string is shown in the dialog, and
        // the refresh waits until the dialog finishes.
        viewModel.allocateResult.observe(this) { result ->
            val it = result as? String
            if (it.isNullOrEmpty()) {
                ToastUtils2.show("操作成功")
                EventBusUtils.post(RefreshListBean("9c99f25a97f34da4858ea60c8adb8d"))
                refresh()
            } else {
                MessageProgressDialog.newInstance(it, "转客户").onFinished {
                    EventBusUtils.post(RefreshListBean("9c99f25a97f34da4858ea60c8adb8d"))
                    refresh()
                }.show2(childFragmentManager)
            }
        }
    }

    override fun getOperateItems(): List<BatchOperateItem> {
        return listOf(
            createConvertItem(),
            createTransferItem(),
            createSeaItem(),
            createMoreOperateItem()
        )
    }

    fun createConvertItem() =
        BatchOperateItem(BatchOperate.ConvertCustomer, { onConvertClick(it) })

    fun onConvertClick(view: View) {
        // Returns early when the permission check fails, so the chooser is never opened.
        if (!PassPermissionChecker.canTransferCustomer(tableCode, true)) {
            return
        }
        val intent = ChooseStaffActivity.createFragmentIntent(
            this,
            "选择员工(${getSelectedCount()})",
            true,
            tableCode,
            0,
            requestCode = convertRequestCode
        )
        // If no launcher is available, nothing is launched and the click has no effect.
        getActivityResultLauncher()?.launch(intent)
    }

    override fun createBatchChooseItems(): ArrayList<ChooseItem<*>> {
        val items = super.createBatchChooseItems()
        // Inserting at index 4 shifts the later inherited items down by one, and it needs the
        // parent list to hold at least four items.
        items.add(4, IntChooseItem(0, "轮呼"))
        return items
    }

    override fun onBatchOperationSelected(position: Int) {
        when (position) {
            // Only position 0 is handled here; every other position falls through to the parent.
            0 -> onRetrieveCustomers()
            else -> super.onBatchOperationSelected(position)
        }
    }

    override fun onResultReceived(requestCode: Int?, data: Intent?) {
        // The parent handles the result first, so its own handling still runs for every result.
        super.onResultReceived(requestCode, data)
        if (requestCode == Activity.RESULT_OK) {
            if (data?.getStringExtra("type") == "ChooseStaffActivity") {
                val ids = ArrayList<String>().apply {
                    // The comma-separated extra becomes a list, for example "a,b" gives [a, b]; a
                    // missing extra leaves the list empty.
                    data.getStringExtra("selectedId")?.split(",")?.forEach {
                        add(it)
                    }
                }
                // Only chooser results carrying the convert tag reassign followers; other chooser
                // results are ignored here.
                if (data.getStringExtra("requestCode") == convertRequestCode) {
                    viewModel.setFollowUsers(
                        wrapper = buildBatchParams(),
                        followUserIds = ids
                    )
                }
            }
        }
    }

    override fun onAddClick() {
        if (!PassPermissionChecker.canCreate(tableCode)) {
            return
        }
        ClueCustomerCreateActivity.Launcher.start(requireContext(), tableCode, null)
    }

    companion object Factory2 {
        fun newInstance(tableCode: String?): ClueManageListFragment {
            val fragment = ClueManageListFragment()
            val bundle = Bundle()
            // A null tableCode leaves the argument out of the bundle entirely.
            tableCode?.let {
                bundle.putString("tableCode", it)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
