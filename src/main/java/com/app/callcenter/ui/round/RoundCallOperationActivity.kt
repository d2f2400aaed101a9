/*
 * Creates or edits a round-call task from a form holding a task name, one staff member, a
 * completion time and a phone-number count, and submits it through the view model. Numbers added
 * before submit are tied to a temporary task id. That id comes from view-model results or from the
 * phone-list screen and is passed with every later call. The staff picker and the phone list
 * return through the activity-result launcher into onResultReceived. Leaving by back asks for the
 * temporary task to be deleted, and a successful submit shows a result dialog before finishing.
 */
package com.app.callcenter.ui.round

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.app.base.ui.CommonBaseActivity
import com.app.callcenter.bean.RoundCallTaskItemBean
import com.app.callcenter.databinding.ActivityRoundCallOperationBinding
import com.app.callcenter.dialog.AddRoundCallPhoneDialog
import com.app.callcenter.dialog.AddRoundCallTaskResultDialog
import com.app.callcenter.net.RoundCallViewModel
import com.app.common.bean.StringChooseItem
import com.app.common.dialog.DateTimePickerDialog
import com.app.pass.ui.ChooseStaffActivity
import ext.clickDebounced
import ext.digitCount
import ext.normalize
import ext.nullToEmpty
import user.UserManager
import app.asset.DateUtils
import app.asset.EventBusUtils
import app.asset.ToastUtils2 as ToastUtils

class RoundCallOperationActivity : CommonBaseActivity<RoundCallViewModel, ActivityRoundCallOperationBinding>() {
    override val viewModel: RoundCallViewModel by viewModels()
    /**
     * True makes onViewReady prefill the form with the logged-in user.
     */
    private val self by lazy { intent.getBooleanExtra("self", false) }
    /**
     * Null when creating; a bean with a non-empty id switches the title to the edit wording and
     * supplies the initial form values.
     */
    private val taskInfo by lazy { intent.getSerializableExtra("taskInfo") as? RoundCallTaskItemBean }

    private var taskName: String? = null
    private var userId: String? = null
    private var completeTime: String? = null
    /**
     * Stays null until a phone number is added or a record page reports a tmpTaskId; once set,
     * staffResult never replaces it.
     */
    private var tempTaskId: String? = null   //待提交任务的Id


    companion object {
        fun start(context: Context, self: Boolean, bean: RoundCallTaskItemBean?) {
            val intent = Intent(context, RoundCallOperationActivity::class.java)
            intent.putExtra("self", self)
            // The extra is only put for a non-null bean, so taskInfo's safe cast yields null on
            // the create path.
            bean?.let {
                intent.putExtra("taskInfo", bean)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Enables the launcher used by the staff and phone-list screens; their results arrive in
     * onResultReceived.
     */
    override val isActivityResultEnabled: Boolean
        get() = true

    override val titleText: String get() {
        return if (taskInfo?.id.isNullOrEmpty()) "新建轮呼任务" else "编辑轮呼任务"
    }

    override fun onBackPressed() {
        tempTaskId?.let { viewModel.deleteTmpTask(it) }
        super.onBackPressed()
    }

    override fun onViewBound(viewBinding: ActivityRoundCallOperationBinding): Unit = with(viewBinding) {
        cancleText.clickDebounced {
            finish()
        }
        // Both phone actions need a chosen staff id, because the numbers are added and listed per
        // staff; without one they only show a toast.
        addPhoneNumberText.clickDebounced {
            //打开添加自建电话号码
            val staffId = userId
            if (!staffId.isNullOrEmpty()) {
                // The listener sends the edited task's id and the temporary id, and staffResult
                // then supplies a temporary id if none is known yet.
                val dialog = AddRoundCallPhoneDialog.newInstance(null, null).setSubmitListener { name, phone ->
                    viewModel.addCallStaff(null, taskInfo?.id, tempTaskId, staffId, name, phone, null, true)
                    true
                }
                dialog.show2(supportFragmentManager)
            } else {
                ToastUtils.showToast("请先选择员工")
            }
        }
        phoneNumberDetailLayout.clickDebounced {
            //打开轮呼成员电话列表
            val staffId = userId
            if (!staffId.isNullOrEmpty()) {
                // The phone list returns its own tempTaskId and phoneCount, which onResultReceived
                // copies into this screen.
                RoundCallPhoneNumberActivity.createIntent(this@RoundCallOperationActivity, staffId, taskInfo?.id, tempTaskId).let { intent ->
                    getActivityResultLauncher()?.launch(intent)
                }
            } else {
                ToastUtils.showToast("请先选择员工")
            }
        }
        // The pick comes back in onResultReceived under the type ChooseStaffActivity.
        staffLayout.clickDebounced {
            //打开选择员工界面
            ChooseStaffActivity.createActivityIntent(this@RoundCallOperationActivity, "选择员工", false, "663e63fe4ee74fc184d38703a5ce1bf3", 0).let { intent ->
                getActivityResultLauncher()?.launch(intent)
            }
        }
        // The picker is bounded at the current moment, and the chosen time is written in the
        // shared date-time format that submitTask later parses.
        completeTimeLayout.clickDebounced {
            //打开选择完成时间界面
            val timeDialog = DateTimePickerDialog.newInstance(4, min = System.currentTimeMillis()).setCallback { date ->
                completeTimeText.setText(DateUtils.format2(date, DateUtils.getFormatDateTime()))
            }
            timeDialog.showDialog(supportFragmentManager, "time")
        }
        commitText.clickDebounced {
            //提交并完成
            submitTask(taskInfo?.id)
        }


    }

    /**
     * Checks run in order (name, staff, time, number count, future time), and the first failure
     * toasts and returns without calling the view model.
     */
    private fun submitTask(id: String?) {
        taskName = binding.taskNameText.text.toString()
        completeTime = binding.completeTimeText.text.toString()
        //校验
        if (taskName.isNullOrBlank()) {
            ToastUtils.showToast("请输入任务名称")
            return
        }
        if (userId.isNullOrEmpty()) {
            ToastUtils.showToast("请选择员工")
            return
        }
        if (completeTime.isNullOrBlank()) {
            ToastUtils.showToast("请选择任务完成时间")
            return
        }
        val number = binding.numberText.text.toString()
        // The count field is shown text; fewer than one digit or a count of zero means no number has been added yet.
        if (number.digitCount() < 1 || number.trim().toIntOrNull() == 0) {
            ToastUtils.showToast("请添加轮呼号码")
            return
        }
        // An unparsable text falls back to the current time, which the next check rejects, so such
        // a time is never submitted.
        val time = DateUtils.parseToMillis(completeTime.normalize(), DateUtils.getFormatDateTime()) ?: System.currentTimeMillis()
        if (time <= System.currentTimeMillis()) {
            ToastUtils.showToast("任务完成时间不得早于当前时间")
            return
        }
        // These lets re-unwrap values already checked above, so once validation passes the update
        // always runs.
        taskName?.let { name ->
            completeTime?.let { time ->
                userId?.let { userId ->
                    if (userId.isNotEmpty()) {
                        //提交轮呼任务
                        viewModel.updateRoundTask(name, userId, time, id, tempTaskId)
                    }
                }
            }
        }

    }

    override fun onViewReady(viewBinding: ActivityRoundCallOperationBinding): Unit = with(viewBinding) {
        // Prefill uses the user's real name plus a yyyyMMddHHmmss stamp as task name and 23:59:59
        // today as completion time; taskInfo is applied after, so its values win when both exist.
        if (self) {
            //使用默认员工信息
            userId = UserManager.getUserInfo()?.id
            binding.staffText.text = UserManager.getUserInfo()?.realName.nullToEmpty()
            binding.taskNameText.setText(UserManager.getUserInfo()?.realName.nullToEmpty() + DateUtils.format2(System.currentTimeMillis(), "yyyyMMddHHmmss"))
            //默认日期
            binding.completeTimeText.setText(DateUtils.format2(System.currentTimeMillis(), "yyyy-MM-dd") + " 23:59:59")
        }
        taskInfo?.let { task ->
            taskNameText.setText(task.taskName)
            staffText.text = task.staffName
            userId = task.userId
            completeTimeText.setText(task.completeTime)
            // The task's unconnected count is shown first; loadTaskPage then replaces it with the
            // page total through recordPage.
            numberText.text = task.unConnectedNumber.toString()
            viewModel.loadTaskPage(1, 1, task.id, tempTaskId)
        }
    }

    override fun observeViewModel(viewModel: RoundCallViewModel) {
        // Posts the simple event before either branch; a non-null result opens the dialog, whose
        // callback opens the detail screen when given an id and finishes in every case.
        viewModel.updateRoundTaskResult.observe(this@RoundCallOperationActivity) {
            EventBusUtils.postSimpleEvent(40000)
            if (it != null) {
                AddRoundCallTaskResultDialog.newInstance(it, taskInfo == null).setCallback { detailId ->
                    detailId?.let { taskId ->
                        RoundCallTaskDetailActivity.start(this@RoundCallOperationActivity, taskId)
                    }
                    finish()
                }.show2(supportFragmentManager)
            } else {
                finish()
            }

        }
        // Only the first record's tmpTaskId is read; the page total becomes the shown count, and a
        // null page shows 0.
        viewModel.recordPage.observe(this@RoundCallOperationActivity) {
            it?.let {
                val bean = it.records?.firstOrNull()
                bean?.let { record ->
                    record.tmpTaskId?.let { tmpTaskId ->
                        this@RoundCallOperationActivity.tempTaskId = tmpTaskId
                    }
                }
            }
            binding.numberText.text = (if (it != null) it.total else 0).toString()

        }
        // After each added member the page is reloaded so recordPage refreshes the count, but only
        // when a temporary id is known.
        viewModel.staffResult.observe(this@RoundCallOperationActivity) {
            //是否成功添加成员
            ToastUtils.showToast("操作成功")
            if (tempTaskId.isNullOrEmpty() && !it.isNullOrEmpty()) {
                tempTaskId = it
            }
            if (!tempTaskId.isNullOrEmpty()) {
                viewModel.loadTaskPage(1, 1, tmpTaskId = tempTaskId)
            }
        }
    }

    /**
     * Only RESULT_OK results are handled, and the type extra tells the two returning screens
     * apart.
     */
    override fun onResultReceived(result: Int?, data: Intent?) {
        if (result == RESULT_OK) {
            val type = data?.getStringExtra("type")
            if (type == "ChooseStaffActivity") {
                val staffList = arrayListOf<StringChooseItem>()
                (data?.getSerializableExtra("selectedStaffs") as? ArrayList<StringChooseItem>)?.let {
                    staffList.addAll(it)
                }
                // Only the first selected staff is kept; an empty selection clears userId and the
                // name, so the phone actions are blocked again.
                userId = staffList?.firstOrNull()?.id
                binding.staffText.text = staffList?.firstOrNull()?.content.nullToEmpty()
            } else if (type == "RoundCallPhoneNumberActivity") {
                // Overwritten even with null when the extra is absent.
                tempTaskId = data?.getStringExtra("tempTaskId")
                val phoneCount = data?.getIntExtra("phoneCount", 0) ?: 0
                binding.numberText.text = phoneCount.toString()
            }
        }
    }

    /**
     * Toolbar back goes through onBackPressed so the temporary task deletion runs here too.
     */
    override fun onBackClicked() {
        onBackPressed()
    }
}
