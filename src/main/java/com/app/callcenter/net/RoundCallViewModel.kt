/*
 * Keeps the screen state for round-call tasks, meaning task lists, their phone and customer
 * records, configuration, and starting, retrying and cancelling a round. Each public method sends
 * one apiService request through the inherited launch and posts the outcome to one of the
 * MutableLiveData fields that observers watch. Some methods pass an error handler that shows a
 * toast and posts null, an empty list or false. Methods without an error handler only write their
 * field on success. retryRound can chain into startRound or cancelRound. addRoundTask runs a
 * three-request sequence inside a single launch.
 */
package com.app.callcenter.net

import androidx.lifecycle.MutableLiveData
import app.asset.DateUtils
import app.asset.ToastUtils2
import user.UserManager
import com.app.common.util.getServiceProvider
import provider.AppService
import app.upload.RoundCallManager
import com.app.callcenter.CallViewModel
import com.app.callcenter.bean.AddCallRoundTaskBean
import com.app.callcenter.bean.RoundCallConfigBean
import com.app.callcenter.bean.RoundCallPhoneBean
import com.app.callcenter.bean.RoundCallTaskItemBean
import com.app.callcenter.bean.StartCallRoundBean
import com.app.common.bean.BaseBean
import com.app.common.bean.BasePageBean
import com.app.common.bean.ServerResponseCode
import util.StringUtils

class RoundCallViewModel : CallViewModel() {
    /**
     * Set to null when loadCustomerPage fails, so observers must treat null as a failed load.
     */
    val pageResult = MutableLiveData<BasePageBean<RoundCallTaskItemBean>?>()
    val startRoundResult = MutableLiveData<StartCallRoundBean?>()
    val cancelFlag = MutableLiveData<Boolean?>()
    val deviceFlag = MutableLiveData<Boolean?>()
    val addRoundTaskResult = MutableLiveData<AddCallRoundTaskBean?>()
    val updateRoundTaskResult = MutableLiveData<AddCallRoundTaskBean?>()
    val staffResult = MutableLiveData<String?>()
    val taskIdResult = MutableLiveData<String?>()
    val completeStatus = MutableLiveData<Boolean?>()
    val completeFlag = MutableLiveData<Boolean?>()
    val successFlag = MutableLiveData<Boolean?>()
    val obtainStatus = MutableLiveData<Boolean?>()
    /**
     * loadTaskRecords falls back to an empty list on null data and on error, so it never posts
     * null here.
     */
    val recordList = MutableLiveData<List<*>>()
    val startRoundBean = MutableLiveData<StartCallRoundBean?>()
    val recordPage = MutableLiveData<BasePageBean<RoundCallPhoneBean>?>()
    val taskItem = MutableLiveData<RoundCallTaskItemBean?>()
    val configResult = MutableLiveData<RoundCallConfigBean?>()

    fun loadTaskPage(
        page: Int,
        pageSize: Int = 20,
        taskId: String? = null,
        tmpTaskId: String? = null,
        keyword: String? = null
    ) {
        // Only the success path writes recordPage, so a failed request leaves its previous value
        // in place.
        launch(block = { apiService.getRoundTaskPhoneList(page, pageSize, taskId, tmpTaskId, keyword) }, success = { d ->
            recordPage.value = d
        })
    }

    fun loadCustomerPage(
        page: Int,
        id: String?,
        list: ArrayList<String>?,
        keyword: String?,
        startTime: String?,
        endTime: String?
    ) {
        launch(block = { apiService.listCallRoundTasks(page, id, list, keyword, startTime, endTime) }, success = { d ->
            pageResult.value = d
        }, error = { _, msg -> ToastUtils2.show(msg); pageResult.value = null })
    }

    fun loadTaskRecords(page: Int, pageSize: Boolean, taskId: String) {
        launch(block = { apiService.getRoundTaskCustomerList(page, pageSize, taskId) }, success = { d ->
            recordList.value = d?.records ?: ArrayList<Any?>()
        }, error = { _, msg -> ToastUtils2.show(msg); recordList.value = ArrayList<Any?>() })
    }

    fun loadRoundCallConfig(taskId: String) {
        launch(block = { apiService.getRoundTaskConfig(taskId) }, success = { d ->
            configResult.value = d
        })
    }

    fun loadRoundTaskItem(taskId: String) {
        launch(block = { apiService.getCallRoundDetail2(taskId) }, success = { d ->
            taskItem.value = d
        })
    }

    fun cancelTask(taskId: String) {
        val params = mutableMapOf<String, String>()
        params["taskId"] = taskId
        // The request sends only taskId. completeStatus becomes true only after the server call
        // succeeds.
        launch(block = { apiService.deleteRoundTask2(taskId) }, success = { p1 ->
            completeStatus.value = true
        })
    }

    fun bindPhone(tmpTaskId: String, phone: String, cleanPhone: String?) {
        launch(block = { apiService.deleteCallRoundTaskPhone2(tmpTaskId, phone, cleanPhone) }, success = {
            completeFlag.value = true
        })
    }

    fun markTaskIdsDone(taskId: String, ids: String) {
        // markTaskIdsDone and addCustomerCall both post true to successFlag, so an observer cannot
        // tell which of the two finished.
        launch(block = { apiService.deleteCallRoundCustomer2(taskId, ids) }, success = { over ->
            successFlag.value = true
        })
    }

    fun deleteTmpTask(tmpTaskId: String) {
        // The false argument and the empty success and error lambdas mean this call posts nothing
        // and ignores any failure.
        launch(false, { apiService.deleteCache2(tmpTaskId) }, {}, { _, _ -> })
    }

    fun addCustomerCall(
        name: String,
        phone: String,
        taskId: String,
        remark: String?
    ) {
        launch(block = { apiService.updateCallRoundCustomer2(name, phone, taskId, remark) }, success = { over ->
            successFlag.value = true
        })
    }

    fun updateRoundTask(taskName: String, staffId: String, completeTime: String, remark: String?, token: String?) {
        // The result goes to updateRoundTaskResult rather than addRoundTaskResult, which keeps
        // this flow apart from addRoundTask.
        launch(block = { apiService.addCallRoundTask2(taskName, staffId, completeTime, remark, token) }, success = { d ->
            updateRoundTaskResult.value = d
        })
    }

    fun updateTransIds(sub: Int, taskId: String, transIdsStr: String) {
        launch(block = { apiService.addToContactedProcess2(sub, taskId, transIdsStr) }, success = { d ->
            taskIdResult.value = d
        })
    }

    fun startRound() {
        // Null data is still posted, and it also triggers the completion toast, so null here means
        // there is no next contact.
        launch(block = { apiService.previewNextContactInfo2() }, success = { d ->
            startRoundResult.value = d
            if (d == null) {
                ToastUtils2.show("轮呼计划已完成")
            }
        })
    }

    fun loadStartRound(taskId: String) {
        // Writes the same startRoundBean as retryRound. On error it posts null after showing the
        // message.
        launch(block = { apiService.recallCallRoundTask2(taskId) }, success = { d ->
            startRoundBean.value = d
        }, error = { _, msg -> ToastUtils2.show(msg); startRoundBean.value = null })
    }

    fun cancelRound(taskId: String) {
        // RoundCallManager.reset() runs on both success and failure, so local round state is
        // cleared whatever the server answers. cancelFlag then tells the two outcomes apart as
        // true or false.
        launch(block = { apiService.shutdownCallRoundTask2(taskId) }, success = { d ->
            RoundCallManager.reset()
            cancelFlag.value = true
        }, error = { _, msg -> ToastUtils2.show(msg); RoundCallManager.reset(); cancelFlag.value = false })
    }

    fun retryRound(
        resume: Boolean,
        taskId: String,
        company: String?,
        staffId: Int?,
        name: Int?
    ) {
        // On error, only code 122 leads to startRound. 2000 and every other code call cancelRound,
        // so a code of 500, for example, shuts the task down and resets RoundCallManager.
        launch(block = { apiService.startCallRound2(resume, taskId, company, staffId, name) }, success = { d ->
            startRoundBean.value = d
        }, error = { code, msg ->
            ToastUtils2.show(msg)
            when (code) {
                122 -> startRound()
                2000 -> cancelRound(taskId)
                else -> cancelRound(taskId)
            }
        })
    }

    fun addRoundTask(customerIds: List<String>, type: Int, remark: String?) {
        // The whole create chain runs as one block, so addRoundTaskResult receives only the final
        // BaseBean from createRoundCallTask.
        launch(block = { createRoundCallTask(customerIds, type, remark) }, success = { d ->
            addRoundTaskResult.value = d
        })
    }

    // Puts the customers into a temporary task, creates the round task from it, then drops the temporary task.
    private suspend fun createRoundCallTask(customerIds: List<String>, type: Int, remark: String?): BaseBean<AddCallRoundTaskBean?> {
        // The data of this response is the temporary task id used by the next two calls.
        val r = apiService.batchInsertToRoundTask(customerIds.toMutableList(), type, remark)
        val tmpTaskId = r.data
        // The chain continues only when the code equals SUCCESS and the id is non-empty. Otherwise
        // the server's code and message are returned with null data.
        if (r.code != null && r.code == ServerResponseCode.SUCCESS.code && tmpTaskId != null && tmpTaskId.isNotEmpty()) {
            val user = UserManager.getUserInfo()
            if (user == null) {
                // With no logged-in user the round task is not created, and a CLIENT_ERROR result
                // is returned instead.
                return BaseBean(ServerResponseCode.CLIENT_ERROR.code, ServerResponseCode.CLIENT_ERROR.msg, null)
            } else {
                val company = StringUtils.nullToEmpty(user.realName)
                val now = DateUtils.format2(System.currentTimeMillis(), "yyyyMMddHHmmss")
                val date = DateUtils.format2(System.currentTimeMillis(), "yyyy-MM-dd")
                // The task name is the user's realName followed by a 14-digit yyyyMMddHHmmss
                // stamp. An empty realName leaves just the stamp.
                val realName = "$company$now"
                // The completion time is the last second of the current day.
                val t = "$date 23:59:59"
                val staffId = user.id
                val result = apiService.addCallRoundTask2(realName, staffId, t, tmpTaskId = tmpTaskId)
                // Runs once addCallRoundTask2 returns, whatever code it carries. The result is
                // returned only after this call is started.
                deleteTmpTask(tmpTaskId)
                return result
            }
        }
        return BaseBean(r.code, r.msg, null)
    }

    fun addCallStaff(
        id: String?,
        taskId: String?,
        tmpTaskId: String?,
        staffId: String,
        name: String,
        phone: String,
        oldPhone: String?,
        add: Boolean
    ) {
        // The add flag and oldPhone are passed through unchanged. The returned string is posted to
        // staffResult.
        launch(block = { apiService.addOrEditTaskPhone2(id, taskId, tmpTaskId, staffId, name, phone, oldPhone, add) }, success = { d ->
            staffResult.value = d
        })
    }

    fun loadSupportDevice() {
        // Posts true only when canObtainCallStatus equals 1. Any other value or null data gives
        // false, and a failed request posts null, so the field has three states.
        launch(block = { apiService.getNonsupportDeviceModel2() }, success = { d ->
            obtainStatus.value = d?.canObtainCallStatus == 1
        }, error = { _, msg -> ToastUtils2.show(msg); obtainStatus.value = null })
    }

    fun toggleRoundCall(type: Int, enabled: Boolean, taskId: String) {
        val appService = getServiceProvider<AppService>()
        // Nothing is sent unless an AppService provider exists and canExitFollow() returns true.
        // deviceFlag is set only on success.
        if (appService == null || !appService.canExitFollow())
            return
        else
            launch(block = { apiService.updateCallRoundTaskConfig2(type, enabled, taskId) }, success = { r ->
                deviceFlag.value = true
            })
    }
}
