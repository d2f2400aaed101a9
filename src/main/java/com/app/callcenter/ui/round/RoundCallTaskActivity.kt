/*
 * Shows a paged list of round-call tasks with search and filters, and from each row lets the user
 * cancel, edit or open a task, or start a round call. Search text and filter choices are kept in
 * fields and read by loadPage whenever refresh() runs. The results come back through pageResult.
 * Starting a call takes two steps: tapping the status image stores selectedTask and requests the
 * task's config, and the configResult observer later hands that config, with selectedTask, to
 * RoundCallManager. Because of this, selectedTask must be set before loadRoundCallConfig is
 * called.
 */
package com.app.callcenter.ui.round

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.asset.ToastUtils2
import app.upload.RoundCallManager
import provider.AppService
import com.app.base.bean.EventBusMessage
import com.app.base.bean.SimpleEventMessage
import com.app.base.bean.TitleStyle
import com.app.base.ui.BaseListActivity
import com.app.callcenter.R
import com.app.callcenter.adapter.RoundCallTaskAdapter
import com.app.callcenter.bean.RoundCallConfigBean
import com.app.callcenter.bean.RoundCallTaskItemBean
import com.app.callcenter.databinding.HeaderRoundCallTaskListBinding
import com.app.callcenter.dialog.TaskFilterDialog
import com.app.callcenter.net.RoundCallViewModel
import com.app.common.bean.ChooseItem
import com.app.common.bean.IntChooseItem
import com.app.common.bean.StringChooseItem
import com.app.common.dialog.NoticeDialog
import com.app.common.dialog.SimpleChooseDialog
import com.app.common.ui.LinearLayoutDecoration
import user.UserManager
import com.app.common.util.getServiceProvider
import util.DensityUtils
import util.StringUtils
import ext.click

class RoundCallTaskActivity : BaseListActivity<RoundCallViewModel, RoundCallTaskItemBean>() {

    /**
     * Set from the search view, where null becomes an empty string, and passed to loadCustomerPage
     * on each load.
     */
    private var searchKeyword: String? = null
    /**
     * Id of the status item chosen in the filter dialog, or null when none is chosen.
     */
    private var filterTypeId: String? = null
    /**
     * Items picked in the filter dialog; loadPage sends their ids as the status list.
     */
    private var selectedItems: ArrayList<StringChooseItem>? = null
    private var filterOwnerName: String? = null
    private var filterGroupName: String? = null
    /**
     * Last task whose status image passed the checks; applyRoundCallConfig reads its id and name
     * when the config arrives.
     */
    private var selectedTask: RoundCallTaskItemBean? = null

    /**
     * The ids matter: the add-image callback treats id 1 as a personal task and any other id as an
     * assigned task.
     */
    private val taskTypes: ArrayList<ChooseItem<*>> by lazy {
        arrayListOf(IntChooseItem(1, "创建个人任务"), IntChooseItem(2, "指派任务"))
    }

    override val defaultTitleStyle: TitleStyle get() = TitleStyle.Blue

    override fun createHeaderView(root: ViewGroup): View? = null

    override val titleText: String get() = "智能轮呼"

    private var headerBinding: HeaderRoundCallTaskListBinding? = null

    /**
     * Builds the custom header and keeps its binding, so showFilterDialog can later update
     * statusText.
     */
    override fun createHeaderView(inflater: LayoutInflater, parent: ViewGroup): View {
        binding.rootLayout.setBackgroundColor(Color.parseColor("#F7F8FA"))
        val headerBinding = HeaderRoundCallTaskListBinding.inflate(inflater, parent, false)
        this.headerBinding = headerBinding
        headerBinding.pageTitleText.text = titleText
        // Pushes the title row below the status bar; if the layout params are not margin params,
        // the margin is left unchanged.
        val params = headerBinding.topTitleLayout.layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null) {
            params.topMargin = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)
            headerBinding.topTitleLayout.layoutParams = params
        }
        headerBinding.addImage.click {
            val dialog = SimpleChooseDialog.newInstance(taskTypes, null as IntChooseItem?).setOnChooseCallback {
                val service = getServiceProvider<AppService>()
                // The permission check depends on the choice: canAddCustomer for personal tasks,
                // canTransferCustomer for assigned ones. A null service makes the comparison `!=
                // true` hold, so nothing opens.
                val isPersonal = it.id == 1
                //创建个人任务
                if (isPersonal && service?.canAddCustomer(true) != true) {
                    return@setOnChooseCallback
                }
                //指派任务
                if (!isPersonal && service?.canTransferCustomer(true) != true) {
                    return@setOnChooseCallback
                }
                // A null task puts the operation screen in create mode; the edit branch below
                // passes the row's item instead.
                RoundCallOperationActivity.start(this, isPersonal, null)
            }
            dialog.show2(supportFragmentManager)
        }

        headerBinding.backImage.click {
            finish()
        }

        headerBinding.filterLayout.click {
            showFilterDialog()
        }
        headerBinding.searchImage.click {
            headerBinding.searchImage.visibility = View.GONE
            headerBinding.topSearchView.visibility = View.VISIBLE
        }
        // A null value means the search was closed: the icon comes back and the keyword becomes an
        // empty string. The list reloads in both cases.
        headerBinding.topSearchView.configure("请输入任务名称") {
            searchKeyword = StringUtils.nullToEmpty(it)
            if (it == null) {
                headerBinding.searchImage.visibility = View.VISIBLE
                headerBinding.topSearchView.visibility = View.GONE
            }
            refresh()
        }
        return headerBinding.root
    }

    override fun getItemDecorations(): List<RecyclerView.ItemDecoration> {
        return arrayListOf(
            LinearLayoutDecoration(
                DensityUtils.dp(16),
                DensityUtils.dp(12),
                false,
                true
            )
        )
    }

    override fun createBottomView(inflater: LayoutInflater, parent: ViewGroup): Nothing? {
        return null
    }

    override val viewModel: RoundCallViewModel by viewModels()

    override val adapter = RoundCallTaskAdapter()

    override fun onItemChildClick(item: RoundCallTaskItemBean, view: View, position: Int) {
        when (view.id) {
            R.id.deleteText -> {
                // Cancelling needs both this permission and confirmation in the dialog; the list
                // reloads when completeStatus emits.
                if (getServiceProvider<AppService>()?.canDeleteCustomer(false) != true) {
                    return
                }
                val dialog = NoticeDialog.createDefault()
                    .onConfirm {
                        viewModel.cancelTask(item.id)
                    }
                dialog.show2(supportFragmentManager)
            }
            R.id.editText -> {
                //编辑任务
                if (getServiceProvider<AppService>()?.canEditCustomer(true) != true) {
                    return
                }
                RoundCallOperationActivity.start(this, false, item)
            }
            R.id.statusImage -> {
                val taskId = item.id
                // The tapped task is stored only after the checks pass, so a task rejected here never
                // becomes the one that a later configResult applies to.
                if (item.userId != UserManager.getUserId()) {
                    ToastUtils2.show("执行失败，当前用户非任务所属员工")
                    return
                }
                if (RoundCallManager.getSession() !=null ){
                    ToastUtils2.show("当前已存在拨叫事务,请勿重复发起拨叫。")
                    return
                }
                selectedTask = item
                // The result arrives asynchronously through configResult, handled in
                // observeViewModel.
                viewModel.loadRoundCallConfig(taskId)
            }
        }
    }

    override fun onItemClick(item: RoundCallTaskItemBean, view: View, position: Int) {
        super.onItemClick(item, view, position)
        // The detail screen opens only after the base class has handled the click.
        RoundCallTaskDetailActivity.start(this, item.id)
    }

    private fun showFilterDialog() {
        // The dialog is pre-filled with the current filters, so reopening it shows the previous
        // selection.
        val dialog = TaskFilterDialog.newInstance(filterTypeId, selectedItems, filterOwnerName, filterGroupName).setFilterCallback { statusItem, items, ownerName, groupName ->
            filterTypeId = statusItem?.id
            selectedItems = items
            filterOwnerName = ownerName
            filterGroupName = groupName
            // The selected state tracks whether a status is chosen. The text changes only for a
            // non-null status, so clearing the filter keeps the last label.
            headerBinding?.statusText?.isSelected = statusItem != null
            if (statusItem != null) {
                headerBinding?.statusText?.text = statusItem.content
            }
            refresh()
        }
        dialog.show2(supportFragmentManager)
    }

    override fun observeViewModel(viewModel: RoundCallViewModel) {
        viewModel.pageResult.observe(this@RoundCallTaskActivity) { page ->
            showListResult(page?.records.orEmpty(), page?.total)
        }
        viewModel.completeStatus.observe(this@RoundCallTaskActivity) {
            refresh()
        }
        viewModel.configResult.observe(this@RoundCallTaskActivity) {
            // Intervals are set even for a null config, with a null interval and a false flag,
            // before the null check stops the rest.
            RoundCallManager.setIntervals(it?.callIntervalTime, it?.notCountDownFlag == 1)
            applyRoundCallConfig(it ?: return@observe)
        }
    }

    private fun applyRoundCallConfig(config: RoundCallConfigBean) {
        val taskId = selectedTask?.id
        // When roundCallSwitch is 1, only a fragment message with the task id is sent. Any other
        // value, for example 0, resets the manager, stores the task id and name (null becomes
        // empty), sets the intervals again after the reset, and starts the call.
        if (config.roundCallSwitch == 1) {
            RoundCallManager.notifyFragmentMessage(taskId)
        } else {
            RoundCallManager.apply {
                reset()
                setTaskInfo(StringUtils.nullToEmpty(taskId), StringUtils.nullToEmpty(selectedTask?.taskName))
                setIntervals(config.callIntervalTime, config.notCountDownFlag == 1)
                notifyFragmentStart(taskId)
            }
        }
    }


    override fun isEventEnabled(): Boolean = true

    override fun handleEvent(message: EventBusMessage<*>) {
        when (message) {
            is SimpleEventMessage -> {
                // event types that require reloading the task list
                when (message.type) {
                    // Only these two event types reload the list; every other message is ignored.
                    40000, 40001 -> refresh()
                    else -> {}
                }
            }
            else -> {}
        }
    }

    override fun loadPage(page: Int) {
        // Every selected item's id is sent as a status. When no items are selected, an empty
        // list is sent.
        val statuses = arrayListOf<String>()
        selectedItems?.forEach {
            statuses.add(it.id)
        }
        // Every current filter goes with each page request, so a change made through refresh()
        // applies from the reloaded page onward.
        viewModel.loadCustomerPage(page, searchKeyword, statuses, filterTypeId, filterOwnerName, filterGroupName)
    }
}
