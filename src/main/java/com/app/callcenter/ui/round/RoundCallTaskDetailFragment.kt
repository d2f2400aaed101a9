/*
 * Shows the phone numbers of one round-call task, either the contacted list or the
 * not-yet-contacted list as chosen by the "contacted" argument, and pages them through loadPage
 * into RoundCallViewModel.loadTaskRecords. Only the not-yet-contacted list gets a header, which
 * loads the task's round-call config, opens the settings dialog and starts calling through
 * RoundCallManager. LiveData observers store the task item and config in fields that later guard
 * clicks. Success results and event-bus messages 40000 and 40001 refresh the list.
 */
package com.app.callcenter.ui.round

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.asset.EventBusUtils
import app.asset.ToastUtils2
import app.upload.RoundCallManager
import com.app.base.bean.EventBusMessage
import com.app.base.bean.SimpleEventMessage
import com.app.base.ui.BaseListFragment
import com.app.callcenter.R
import com.app.callcenter.adapter.RoundCallPhoneNumberAdapter
import com.app.callcenter.bean.RoundCallConfigBean
import com.app.callcenter.bean.RoundCallPhoneBean
import com.app.callcenter.bean.RoundCallTaskItemBean
import com.app.callcenter.bean.TaskStatus
import com.app.callcenter.databinding.HeaderRoundCallTypeDetailBinding
import com.app.callcenter.dialog.AddRoundCallPhoneDialog
import com.app.callcenter.dialog.RoundCallSettingDialog
import com.app.callcenter.net.RoundCallViewModel
import com.app.callcenter.view.SettingInfoView
import com.app.common.dialog.MessageProgressDialog
import com.app.common.ui.LinearLayoutDecoration
import com.app.base.databinding.BaseListBinding
import com.app.common.util.getServiceProvider
import ext.nullToEmpty
import ext.onClick
import provider.AppService
import user.UserManager
import util.DensityUtils

class RoundCallTaskDetailFragment :
    BaseListFragment<RoundCallViewModel, RoundCallPhoneBean>() {

    /**
     * Both arguments are written by newInstance and read lazily, once, on first use; a missing
     * flag reads as false.
     */
    private val contacted: Boolean by lazy { arguments?.getBoolean("contacted", false) == true }

    private val taskId: String by lazy { arguments?.getString("taskId").nullToEmpty() }

    override val viewModel: RoundCallViewModel by viewModels()

    /**
     * Stays null for the contacted list, which has no header, so observers reach it only through
     * safe calls.
     */
    private var headerBinding: HeaderRoundCallTypeDetailBinding? = null
    /**
     * Filled by the taskItem and configResult observers and null until those loads finish; status
     * checks treat null as not completed.
     */
    private var taskItem: RoundCallTaskItemBean? = null
    private var config: RoundCallConfigBean? = null

    // The round call settings header is only shown for the list of numbers not yet contacted
    override fun createHeaderView(inflater: LayoutInflater, parent: ViewGroup): View? {

        // Set before the early return so both lists get the same background.
        this.requireBinding().rootLayout.setBackgroundColor(Color.parseColor("#F7F8FA"))
        if (contacted) {
            return null
        }
        // The config is requested here rather than in onViewReady, because only the header uses it.
        viewModel.loadRoundCallConfig(taskId)
        headerBinding = HeaderRoundCallTypeDetailBinding.inflate(inflater, parent, false)
        // Completed and overdue-completed tasks are rejected. If the config has not arrived yet, a
        // click only requests it again, and a later click opens the dialog.
        headerBinding!!.roundSettingLayout.onClick {
            if (taskItem?.let { item ->
                    item.callRoundTaskStatus == TaskStatus.Completed.code || item.callRoundTaskStatus == TaskStatus.OverdueCompleted.code
                } == true) {
                ToastUtils2.show("已完成状态不允许此操作")
                return@onClick
            }
            if (config == null) {
                viewModel.loadRoundCallConfig(taskId)
            } else {
                // The dialog is prefilled from the cached config. On confirm, the chosen count and
                // auto-next choice go to toggleRoundCall for this task.
                RoundCallSettingDialog
                    .newInstance(config?.callIntervalTime, config?.notCountDownFlag == 1)
                    .setConfirmListener { count: Int, autoNext: Boolean ->
                        viewModel.toggleRoundCall(
                            count, autoNext, taskId
                        )
                    }
                    .show2(childFragmentManager)
            }
        }
        // Clicking the checkbox starts calling; startCall decides whether that is allowed.
        headerBinding!!.roundToggleLayout.setCheckBoxClickListener { startCall() }
        return headerBinding?.root
    }

    override fun getItemDecorations(): MutableList<LinearLayoutDecoration>? {
        return mutableListOf(
            LinearLayoutDecoration(
                DensityUtils.dp(16), DensityUtils.dp(12), includeEdgeVertical = true
            )
        )
    }

    /**
     * Returning true lets handleEvent receive event-bus messages.
     */
    override fun isEventEnabled(): Boolean = true

    override fun observeViewModel() {

        viewModel.taskItem.observe(this) {
            this.taskItem = it
            // The checkbox shows only for not-started, ongoing, paused or overdue-uncompleted
            // tasks. Any other status, including a null item, hides it with NONE.
            val supportSwitch = taskItem?.callRoundTaskStatus == TaskStatus.NotStart.code
                    || taskItem?.callRoundTaskStatus == TaskStatus.Ongoing.code
                    || taskItem?.callRoundTaskStatus == TaskStatus.Paused.code
                    || taskItem?.callRoundTaskStatus == TaskStatus.OverdueUnCompleted.code

            headerBinding?.roundToggleLayout?.setShowType(if (supportSwitch) SettingInfoView.ShowType.CHECKBOX else SettingInfoView.ShowType.NONE)
        }
        viewModel.recordList.observe(this) {
            this.showListResult(it.filterIsInstance<RoundCallPhoneBean>())
        }
        viewModel.successFlag.observe(this) {
            if (it == true) {
                // Posts 40000 so listeners of that event refresh, then refreshes this list as
                // well.
                EventBusUtils.postSimpleEvent(40000)
                refresh()
            }
        }
        viewModel.configResult.observe(this) {
            this.config = it
            // The switch reflects the server's roundCallSwitch. The intervals are pushed to
            // RoundCallManager so that later calls use the latest settings.
            headerBinding?.roundToggleLayout?.setCheckedStatus(it?.roundCallSwitch == 1)
            RoundCallManager.setIntervals(
                this.config?.callIntervalTime,
                this.config?.notCountDownFlag == 1
            )
        }
        viewModel.deviceFlag.observe(this) {
            if (it == true) {
                // A true device flag triggers a fresh config load so the header matches the
                // server.
                viewModel.loadRoundCallConfig(taskId)
            }
        }
        // A null or empty id means the operation finished at once. Otherwise a progress dialog
        // follows the import by that id and posts 40001 when it finishes.
        viewModel.taskIdResult.observe(this) { taskId ->
            if (taskId.isNullOrEmpty()) {
                ToastUtils2.show("操作成功")
                refresh()
            } else {
                MessageProgressDialog.newInstance(taskId, "导入", true)
                    .onFinished { EventBusUtils.postSimpleEvent(40001) }
                    .show2(childFragmentManager)
            }
        }

    }

    override fun onViewReady(viewBinding: BaseListBinding) {
        super.onViewReady(viewBinding)
        // The task item is requested after the base list setup; its status and owner drive the
        // header and the click checks.
        viewModel.loadRoundTaskItem(taskId)
    }

    override fun onItemChildClick(item: RoundCallPhoneBean, view: View, position: Int) {
        val service = getServiceProvider<AppService>()
        // Row actions do nothing unless the app service exists and canExitFollow allows them.
        if (null == service || !service.canExitFollow()) {
            return
        }
        when (view.id) {
            R.id.deleteText -> {
                if (canAddPhone()) {
                    // Marks this row's id as done within the task.
                    viewModel.markTaskIdsDone(this.taskId, item.id.nullToEmpty())
                }
            }
            R.id.editText -> {
                if (canAddPhone()) {
                    showAddPhoneDialog(item)
                }
            }
            R.id.onceAgainText -> {
                if (canAddPhone()) {
                    // Passes 50 together with the task id and this row's id.
                    viewModel.updateTransIds(
                        50,
                        this.taskId,
                        item.id.toString()
                    )
                }
            }
        }
    }

    override fun handleEvent(message: EventBusMessage<*>) {
        if (message is SimpleEventMessage) {
            when (message.type) {
                // Both events come from this screen's own operations; either one reloads the
                // current list.
                40000, 40001 -> {
                    refresh()
                }
                40002 -> {
                    viewModel.loadRoundCallConfig(taskId)
                }
            }
        }
    }

    /**
     * Blocks row changes only for the two completed statuses and shows the status name in the
     * toast. A null task item passes.
     */
    private fun canAddPhone(): Boolean {
        if (taskItem?.callRoundTaskStatus == TaskStatus.OverdueCompleted.code) {
            ToastUtils2.show("轮呼任务${TaskStatus.OverdueCompleted.name}，无法添加到待联系")
            return false
        } else if (taskItem?.callRoundTaskStatus == TaskStatus.Completed.code) {
            ToastUtils2.show("轮呼任务${TaskStatus.Completed.name}，无法添加到待联系")
            return false
        }
        return true
    }

    override val adapter: RoundCallPhoneNumberAdapter by lazy { createAdapter() }

    /**
     * The contacted flag lets the adapter lay rows out for the list being shown.
     */
    private fun createAdapter(): RoundCallPhoneNumberAdapter {
        return RoundCallPhoneNumberAdapter(
            contacted,
            false,
            false
        )
    }

    /**
     * The dialog opens prefilled with the row's name and phone. On submit, addCustomerCall
     * receives the edited values plus the task id and row id.
     */
    private fun showAddPhoneDialog(item: RoundCallPhoneBean) {
        AddRoundCallPhoneDialog.newInstance(item.name, item.phone)
            .setSubmitListener { name, phone ->
                viewModel.addCustomerCall(name, phone, this.taskId, item.id)
                true
            }
            .show2(childFragmentManager)
    }

    private fun startCall() {
        // Only the employee who owns the task may start calls.
        if (taskItem?.userId != UserManager.getUserId()) {
            ToastUtils2.show("执行失败，当前用户非任务所属员工")
            return
        }
        val roundCallManager = RoundCallManager
        // Only one calling session may exist at a time.
        if (roundCallManager.getSession() != null) {
            ToastUtils2.show("当前已存在拨叫事务,请勿重复发起拨叫.")
        } else {
            // With the switch already on, the manager is only notified for this task, and no new
            // session is set up.
            if (config?.roundCallSwitch == 1) {
                roundCallManager.notifyFragmentMessage(taskId)
                return
            }
            // The manager is reset before the new task info and intervals are set, so no earlier
            // task's state carries over into notifyFragmentStart.
            roundCallManager.reset()
            roundCallManager.setTaskInfo(taskId, taskItem?.taskName.nullToEmpty())
            roundCallManager.setIntervals(
                config?.callIntervalTime, config?.notCountDownFlag == 1
            )
            roundCallManager.notifyFragmentStart(taskId)
        }
    }

    /**
     * Only the not-yet-contacted list refreshes here; the contacted list is left as is.
     */
    fun refreshIfNeeded() {
        if (!contacted) {
            refresh()
        }
    }

    override fun loadPage(page: Int) {
        viewModel.loadTaskRecords(page, contacted, taskId)
    }

    companion object {
        /**
         * Stores both values in the arguments bundle, which the lazy fields read back.
         */
        fun newInstance(contacted: Boolean, taskId: String): RoundCallTaskDetailFragment =
            RoundCallTaskDetailFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("contacted", contacted)
                    putString("taskId", taskId)
                }
            }
    }
}
