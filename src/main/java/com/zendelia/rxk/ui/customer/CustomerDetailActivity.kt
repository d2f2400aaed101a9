/*
 * Shows the detail screen for one customer or lead record, picked by the id and table code in the
 * launch intent, on top of BaseBusinessDetailActivity. Loading takes two steps: refreshContent
 * fetches the stage list when none is cached, and the stage observer then requests the echo
 * (detail) data. The echo observer stores the detail map, rebuilds the tabs and passes the data to
 * the header. Header callbacks, bottom actions and the "more" dialog each check a
 * PassPermissionChecker rule before they call CustomerViewModel or open another screen. Picker
 * results come back through onResultReceived, and the mutation observers show a toast or reload.
 */
package com.zendelia.rxk.ui.customer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.app.base.bean.EventBusMessage
import com.app.base.bean.SimpleEventMessage
import com.app.callcenter.ui.call.CallLauncher
import com.app.common.bean.ChooseItem
import com.app.common.bean.CustomerStageBean
import com.app.common.bean.IntChooseItem
import com.app.common.dialog.NoticeDialog
import com.app.common.dialog.SimpleChooseDialog
import com.app.pass.TableFragment
import com.app.pass.ui.ChooseStaffActivity
import com.blankj.utilcode.util.ActivityUtils
import com.zendelia.rxk.ChooseOptions
import com.zendelia.rxk.bean.BatchOperate
import com.zendelia.rxk.bean.BatchOperateItem
import com.zendelia.rxk.dialog.ContactStatusDialog
import com.zendelia.rxk.dialog.DeleteCustomerReasonDialog
import com.zendelia.rxk.dialog.SeaChooseDialog
import com.zendelia.rxk.net.CustomerViewModel
import com.zendelia.rxk.ui.BaseBusinessDetailActivity
import com.zendelia.rxk.ui.ChooseCustomerTagActivity
import com.zendelia.rxk.ui.WriteFollowActivity
import com.zendelia.rxk.view.CustomerTopView
import ext.click
import com.app.base.ext.getInt
import com.app.base.ext.getString
import ext.nullToEmpty
import ext.orDefault
import app.asset.ToastUtils2
import app.pass.repository.PassPermissionChecker

/**
 * 客户详情页面
 */
class CustomerDetailActivity : BaseBusinessDetailActivity<CustomerViewModel>() {

    /**
     * Kept so the echo observer can pass the loaded detail to the header; it stays null until
     * getHeaderView runs.
     */
    private var topView: CustomerTopView? = null
    /**
     * Holds the last echo payload, or null before the first load or after an echo without a map;
     * actions read realName, qualification, orderType and linkPhone from it when the user clicks.
     */
    private var detailMap: Map<*, *>? = null
    /**
     * Cached stage list; refreshContent fetches the stages again whenever this is null or empty.
     */
    private var items: ArrayList<CustomerStageBean>? = null

    override val viewModel: CustomerViewModel by viewModels()

    /**
     * Only the one fixed table code gets the customer title; every other code shows the lead
     * title.
     */
    override val titleText: String
        get() = if (tableCode == "9c99f25a97f34da4858ea60c8adb8d") {
            "客户详情"
        } else {
            "线索管理详情"
        }

    /**
     * The five lambdas are positional, so their order (concern toggle, star level, tags,
     * follow-up, contact status) must match the parameter order of bindCallbacks.
     */
    override fun getHeaderView(): View {
            // 头部View，绑定自定义View（CustomerTopView）到页面上
            val view = CustomerTopView(this)
            topView = view
            view.bindCallbacks(
                { check ->
                    if (check) {
                        // Both check and uncheck require the concern permission; the second
                        // argument is passed as true on all interactive checks here and false on
                        // the tab visibility checks.
                        if (PassPermissionChecker.canConcern(tableCode, true)) {
                            // A checked box sends the current id to batchOperate, and an unchecked
                            // box sends it as a one-element list to deleteByIds.
                            viewModel.batchOperate(
                                currentIdOrFinish,
                                tableCode = tableCode
                            )
                        }
                    } else {
                        if (PassPermissionChecker.canConcern(tableCode, true)) {
                            viewModel.deleteByIds(listOf(currentIdOrFinish), tableCode)
                        }
                    }
                },
                {
                    if (PassPermissionChecker.canSetLevel(tableCode, true)) {
                        // No item is preselected; the chosen id goes through Number, so an Int or
                        // a Long id both become the Int level.
                        val dialog =
                            SimpleChooseDialog.newInstance(ChooseOptions.instance.starLevels as ArrayList<ChooseItem<*>>, null as IntChooseItem?)
                                .setOnChooseCallback {
                                    viewModel.updateLevel(
                                        currentIdOrFinish,
                                        level = (it.id as Number).toInt(),
                                        tableCode = tableCode
                                    )
                                }
                        dialog.show2(supportFragmentManager)
                    }
                },
                { tagIds ->
                    if (PassPermissionChecker.canEditTags(tableCode, true)) {
                        val intent = ChooseCustomerTagActivity.createIntent(
                            this,
                            tagIds
                        )
                        // The launcher may be null, and then nothing opens; the picked tags come
                        // back in onResultReceived under the "ChooseCustomerTagActivity" type.
                        getActivityResultLauncher()?.launch(intent)
                    }
                },
                { customerId, realName, list, progress ->
                    val canWriteFollow = PassPermissionChecker.canWriteFollowRecord(tableCode)
                    val canSetStage = PassPermissionChecker.canSetStage(tableCode, true)
                    // Writing a follow-up from the header needs both the follow-record and the
                    // set-stage permission. The bottom "Write" action below checks only the
                    // follow-record permission.
                    if (canWriteFollow && canSetStage) {
                        // Passes true as the fifth argument plus the stage list and progress,
                        // while the bottom Write action passes false and leaves both out.
                        WriteFollowActivity.start(
                            this,
                            customerId,
                            realName,
                            tableCode,
                            true,
                            list,
                            progress
                        )
                    }
                },
                {
                    // Opens without any permission check.
                    val dialog = ContactStatusDialog()
                    dialog.show2(supportFragmentManager)
                }
            )
            return view
        }

    /**
     * Gives the bottom bar four actions, in order: Write, Edit, Remark and More.
     */
    override fun getOperateItems(): List<BatchOperateItem> {
            return listOf(
                BatchOperateItem(BatchOperate.Write) {
                    val op1 = PassPermissionChecker.canWriteFollowRecord(tableCode)
                    if (op1) {
                        // The name is read when the user clicks, so before the echo loads it is an
                        // empty string.
                        val customerName = detailMap?.getString("realName").nullToEmpty()
                        WriteFollowActivity.start(
                            this,
                            currentIdOrFinish,
                            customerName,
                            tableCode,
                            false
                        )
                    }
                },
                BatchOperateItem(BatchOperate.Edit) {
                    if (PassPermissionChecker.canEdit(tableCode)) {
                        CustomerCreateActivity.start(this, tableCode, currentIdOrFinish)
                    }
                },
                BatchOperateItem(BatchOperate.Remark) {
                    val customerName = detailMap?.getString("realName").nullToEmpty()
                    val qualification = detailMap?.getString("qualification").nullToEmpty()
                    // Remark has no permission check, unlike the other actions in this list.
                    CustomerAptitudeRemarkActivity.start(
                        this,
                        currentIdOrFinish,
                        customerName,
                        qualification
                    )
                },
                BatchOperateItem(BatchOperate.More) {
                    showMoreActionDialog()
                }
            )
        }

    /**
     * Builds the tabs in the order basic info, contacts, history, related customers, and only
     * history has no permission check. With only the contact permission, the result is [contacts,
     * history]. These checks pass false, unlike the interactive ones.
     */
    override fun getTabs(): List<Pair<String, Fragment>> {
            val tabs = arrayListOf<Pair<String, Fragment>>()
            if (PassPermissionChecker.canViewBasicInformation(tableCode, false)) {
                val tableFragment =
                    TableFragment.createWithCode(2, tableCode, currentIdOrFinish)
                val item = Pair<String, Fragment>("基本信息", tableFragment)
                tabs.add(item)
            }

            if (PassPermissionChecker.canContact(tableCode, false)) {
                // The last flag is true only when detailMap holds orderType 1; a null map or a
                // missing key gives false.
                val fragment = ContactFragment.newInstance(
                    currentIdOrFinish,
                    tableCode,
                    false,
                    detailMap?.getInt("orderType") == 1
                )
                val item = Pair<String, Fragment>("联系人", fragment)
                tabs.add(item)
            }

            val orderHistoryFragment =
                CustomerOperateHistoryFragment.newInstance(currentIdOrFinish)
            val item =
                Pair<String, Fragment>("历史记录", orderHistoryFragment)
            tabs.add(item)

            if (PassPermissionChecker.canConnectCustomers(tableCode, false)) {
                val connectCustomerFragment =
                    ConnectCustomerFragment.newInstance(currentIdOrFinish, tableCode, false)
                val item =
                    Pair<String, Fragment>("关联客户", connectCustomerFragment)
                tabs.add(item)
            }

            return tabs
        }

    /**
     * Turns on the base class's result launcher, which getActivityResultLauncher returns for the
     * tag and staff pickers.
     */
    override val isActivityResultEnabled: Boolean
        get() {
            return true
        }

    /**
     * Lets the base class deliver event-bus messages to handleEvent.
     */
    override fun isEventEnabled(): Boolean {
            return true
        }

    override fun observeViewModel(viewModel: CustomerViewModel) = with(viewModel) {
        customerStageList.observe(this@CustomerDetailActivity) {
            items = it as? ArrayList<CustomerStageBean>
            // When stages arrive, the detail is requested at once, so the echo observer always has
            // the latest items to pass to the header.
            this@CustomerDetailActivity.viewModel.getCustomerEcho(
                currentIdOrFinish,
                tableCode
            )
        }

        // Any new value in either columnList or stringValue triggers a full reload.
        listOf(columnList, stringValue).forEach { it.observe(this@CustomerDetailActivity) {
            refreshContent()
        } }

        seaList.observe(this@CustomerDetailActivity) {
            // Setting navigateNext changes how a later echo without a map is reported (see the
            // echo observer).
            navigateNext = true
            showMessage("操作成功")
        }

        tabList.observe(this@CustomerDetailActivity) {
            navigateNext = true
            showMessage("操作成功")
        }

        searchList.observe(this@CustomerDetailActivity) {
            navigateNext = true
            showMessage("操作成功")
        }

        // Shows a success toast, then reloads, for both sources.
        listOf(levelFilter, customerNameList).forEach { it.observe(this@CustomerDetailActivity) {
            ToastUtils2.showToast("操作成功")
            refreshContent()
        } }

        // Reads first as the message and second as the detail payload.
        echoResult.observe(this@CustomerDetailActivity) {
            val map = it.second as? Map<*, *>
            detailMap = map
            if (map == null) {
                // Before navigateNext is set, a failed echo shows its message, or "暂无权限" if that
                // message is null. After navigateNext is set, it shows an empty message.
                val msg = if (navigateNext == null) {
                    it.first.orDefault("暂无权限")
                } else {
                    ""
                }
                showMessage(msg, false)
            } else {
                // Rebuilds the tabs on every successful echo, so tab arguments read from detailMap
                // (such as orderType) stay current.
                setupTabs()
                //初始化头部View相关变量
                topView?.setCustomerDetail(currentIdOrFinish, map, items)
            }
        }
    }

    /**
     * Called from the event handler and the observers, and sent to the stage list or the echo
     * depending on whether items is cached.
     */
    override fun refreshContent() {
        if (items.isNullOrEmpty()) {
            // 缺失必要参数，获取全部参数
            viewModel.getCustomerStageList()
        } else {
           // 请求详情数据
            viewModel.getCustomerEcho(
                currentIdOrFinish,
                tableCode
            )
        }
    }

    /**
     * Only a SimpleEventMessage whose type is 20000 causes a reload; every other message is
     * ignored.
     */
    override fun handleEvent(message: EventBusMessage<*>) {
        when (message) {
            is SimpleEventMessage -> {
                when (message.type) {
                    20000 -> {
                        refreshContent()
                    }
                }
            }

            else -> {
            }
        }
    }

    override fun onResultReceived(result: Int?, data: Intent?) {
        // Does nothing unless the picker returned RESULT_OK and the current id is not empty; the
        // picker is identified by the "type" extra.
        if (result == Activity.RESULT_OK && currentIdOrFinish.isNotEmpty()) {
            when (data?.getStringExtra("type")) {
                "ChooseStaffActivity" -> {
                    // 分配客户
                    val list = arrayListOf<String>()
                    // Splits on commas, so "a,b" gives [a, b] and an empty string gives one empty
                    // element. A missing extra leaves the list empty, and the list is still sent.
                    data.getStringExtra("selectedId")
                        ?.split(",")
                        ?.forEach {
                            list.add(it)
                        }
                    // type is always 0 here.
                    viewModel.addFollowUsers(
                        currentIdOrFinish,
                        followUserIds = list,
                        type = 0,
                        tableCode = tableCode
                    )
                }

                "ChooseCustomerTagActivity" -> {
                    //选中标签
                    val names = data.getStringArrayListExtra("tagNames")
                    val ids = data.getStringArrayListExtra("tagIds")
                    // The update is sent only when both the names and the ids are present and not
                    // empty.
                    if (!names.isNullOrEmpty() && !ids.isNullOrEmpty()) {
                        viewModel.updateTags(
                            currentIdOrFinish,
                            tagNames = names,
                            tags = ids,
                            tableCode = tableCode
                        )
                    }
                }

                else -> {

                }
            }
        }
    }

    /**
     * Shows the three choices without checking permissions; each choice checks its own permission
     * only after it is picked.
     */
    private fun showMoreActionDialog() {
        val list = arrayListOf<ChooseItem<*>>()
        list.add(IntChooseItem(1, "移入公海"))
        list.add(IntChooseItem(2, "移交"))
        list.add(IntChooseItem(3, "删除"))
        val dialog = SimpleChooseDialog.newInstance(list, null as IntChooseItem?)
            .setOnChooseCallback {
                // Ids 1, 2 and 3 match the order of the items added above, and any other id does
                // nothing.
                when ((it.id as Number).toInt()) {
                    1 -> {
                        if (PassPermissionChecker.canMoveIntoOpenSea(tableCode, true)) {
                            showSeaChooseDialog()
                        }
                    }

                    2 -> {
                        if (PassPermissionChecker.canHandOver(tableCode, true)) {
                            // A transfer allows only one staff member (single choice), even though
                            // the result handling accepts a comma-separated list.
                            val intent = ChooseStaffActivity.createIntent(this, "移交客户", false, tableCode = tableCode)
                            getActivityResultLauncher()?.launch(
                                intent
                            )
                        }
                    }

                    3 -> {
                        if (PassPermissionChecker.canDelete(tableCode, true)) {
                            showDeleteReasonDialog()
                        }
                    }
                }
            }
        dialog.show2(supportFragmentManager)
    }

    /**
     * Deleting takes two steps: the user picks a reason, then a notice dialog asks to confirm. The
     * delete request runs only from onConfirm, with the reason id cast to String.
     */
    private fun showDeleteReasonDialog() {
        val dialog = DeleteCustomerReasonDialog()
            .setReasonListener {
                NoticeDialog.createDefault()
                    .onConfirm {
                        viewModel.deleteCustomers(
                            currentIdOrFinish,
                            reasonId = it.id as String,
                            tableCode = tableCode
                        )
                    }.show2(supportFragmentManager)
            }
        dialog.show2(supportFragmentManager)
    }

    private fun showSeaChooseDialog() {
        // Falls back to sea type 0 when detailMap is null or has no orderType.
        val type = detailMap?.getInt("orderType") ?: 0
        val dialog = SeaChooseDialog.create(operation = 2, seaType = type)
            .withCallback { viewModel.moveToOpenSea(currentIdOrFinish, belongOpenSeaId = it.id, type = 0, tableCode = tableCode) }
        dialog.show2(supportFragmentManager)
    }

    /**
     * Opens the detail screen for a customer id and closes any open instance that already shows
     * that id.
     */
    companion object {
        /**
         * @param context 上下文
         * @param customerId 客户id
         * @param tableCode 表单标识
         * @param currentIndex 客户id数组位置
         * @param code 编码
         */
        fun start(context: Context, customerId: String, tableCode: String, currentIndex: Int? = null, code: String? = null) {
            try {
                // Looks through the running activities for one showing the same customer; any
                // exception from this lookup is swallowed so that the launch still happens.
                val activity = ActivityUtils.getActivityList()?.firstOrNull {
                    it is CustomerDetailActivity && it.getCustomerId() == customerId
                }
                activity?.finish()
            } catch (ignore: Exception) {
            }

            val intent = Intent(context, CustomerDetailActivity::class.java)
            intent.putExtra("id", customerId)
            intent.putExtra("tableCode", tableCode)
            // currentIndex and code are put into the intent only when they are not null, so the
            // receiver sees them as absent otherwise.
            if (currentIndex != null) {
                intent.putExtra("currentIndex", currentIndex)
            }
            if (code != null) {
                intent.putExtra("code", code)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Used by start to match a running instance against the requested id.
     */
    fun getCustomerId(): String {
        return currentIdOrFinish
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The call button is shown on every detail screen, and the phone number is read from
        // detailMap only when it is tapped. Before the echo loads, that number is null.
        binding.callImage.isVisible = true
        binding.callImage.click {
            // clue is true only when the table code equals the second fixed code.
            CallLauncher.startCall(
                manager = supportFragmentManager,
                customerId = currentIdOrFinish.nullToEmpty(),                 //客户id
                phoneNumber = detailMap?.getString("linkPhone"),             //客户手机号
                clue = tableCode == "72e0835b50ba4e16ac8f0ce10a000706"
            )
        }
    }
}
