/*
 * Runs one outbound call from a fragment added without a container view, which obtain finds or
 * attaches by tag. bindCustomer stores the customer id, SIM label, phone and clue flag, then
 * starts the permission step. observeViewModel wires the CallViewModel LiveData that drive the
 * flow: a fetched number feeds startCall, each follow-record flag reruns the pre-check, and a
 * successful pre-check with a selected SIP line goes to SoftPhoneManager. The fields inputPhone,
 * inputCallerNumber, defaultSimNum and currentSipLine are set by earlier steps and read by later
 * ones, so bindCustomer must run before these callbacks fire.
 */
package com.app.callcenter.ui.call

import android.graphics.Color
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import settings.FeatureFlags
import com.app.base.databinding.BaseEmptyBindingBinding
import com.app.callcenter.CallViewModel
import com.app.callcenter.bean.PreCheckSipBean
import com.app.common.bean.ServerResponseCode
import com.app.common.dialog.CommonAlertDialog
import provider.AppService
import app.softphone.SoftPhoneManager
import ext.nonNull
import ext.orDefault
import app.asset.ToastUtils2 as ToastUtils
import com.app.common.util.getServiceProvider

class SingleCallFragment : BaseCallFragment<CallViewModel>() {

    companion object {
        /**
         * 获取或创建 SingleCallFragment 实例
         */
        fun obtain(manager: FragmentManager): SingleCallFragment {
            val tag = "SingleCallFragment"
            val existing = manager.findFragmentByTag(tag)
            // A fragment under this tag that is not a SingleCallFragment falls through, and a new
            // instance is added under the same tag.
            return if (existing is SingleCallFragment) {
                existing
            } else {
                SingleCallFragment().also { fragment ->
                    manager.beginTransaction().add(fragment, tag).commitAllowingStateLoss()
                    // Runs the add right away so the fragment is attached before the caller calls
                    // bindCustomer on it.
                    manager.executePendingTransactions()
                }
            }
        }
    }

    override val viewModel: CallViewModel by viewModels()

    override fun onViewBound(viewBinding: BaseEmptyBindingBinding) {
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // 观察回拨
        viewModel.callRecordUrlLiveData.observeForever { phone ->
            if (phone.contains("*")) {
                ToastUtils.showHint("号码脱敏，禁止拨打电话")
            } else {
                // The fetched number replaces inputPhone, so the later pre-check and
                // SoftPhoneManager.startCall use it.
                inputPhone = phone
                startCall()
            }
        }

        // 观察呼叫检查结果
        viewModel.callTypeLiveData.observeForever { response ->
            // callTypeLiveData carries Pair(code, PreCheckSipBean?) for this fragment's pre-check.
            val (code, data) = response as Pair<Int, PreCheckSipBean?>
            // A non-success code or null data is dropped with no message; only a missing SIP line
            // shows a toast.
            if (code == ServerResponseCode.SUCCESS.code && data != null) {
                val line = currentSipLine
                if (line != null) {
                    // Field and parameter names differ here: inputCallerNumber goes in as
                    // customerId and defaultSimNum as orderId, and lineType is always -1.
                    SoftPhoneManager.startCall(
                        customerId = inputCallerNumber,
                        orderId = defaultSimNum,
                        gcId = data.gcId,
                        selectedSipLine = line,
                        displayName = data.linkName,
                        phone = nonNull(inputPhone),
                        desensitizePhone = data.desensitizePhoneNum,
                        companyName = data.enterpriseName,
                        lineType = -1,
                        followRecord = followRecordRequired,
                        clue = isClue
                    )
                } else {
                    ToastUtils.showToast("拨号失败")
                }
            }
        }

        // 观察录音权限
        viewModel.recordPathLiveData.observeForever { (hasRecordPermission, errorMsg) ->
            if (hasRecordPermission) {
                requestCallPermissions()
            } else {
                // A null errorMsg falls back to the default text, and the dialog cannot be
                // dismissed by cancelling.
                CommonAlertDialog.newInstance().setTitle("提示")
                    .setContent(orDefault(errorMsg, "拨打失败，请稍后再试"))
                    .setDialogCancelable(false)
                    .setOk("知道了", clickListener = {})
                    .showDialog(childFragmentManager, "CommonAlertDialog")
            }
        }

        // 观察跟进状态
        viewModel.followWriteLiveData.observeForever { isFollow ->
            followRecordRequired = isFollow
            // Each emission reruns the pre-check with the current fields, so its result reflects
            // the latest follow flag.
            updateCallState()
        }
    }

    // 判断是否是来自客户
    private var isClue: Boolean = false

    // 是否必须写跟进记录
    private var followRecordRequired: Boolean = false

    // 是否是邀请模式
    private var isInviteMode: Boolean = false

    /**
     * 执行呼叫
     */
    private fun startCall() {
        if (FeatureFlags.isSimSupported()) {
            viewModel.requestCallWay()
        } else {
            startCallDirect()
        }
    }

    /**
     * 更新通话状态
     */
    private fun updateCallState() {
        // When no SIP line is selected, lineId is nonNull(null), from is 0, and seaId and
        // pticketId are null. forceInit is true only when inputCallerNumber is blank.
        viewModel.requestCallPreCheck(
            useTelephony = isInviteMode,
            lineId = nonNull(currentSipLine?.lineId),
            from = currentSipLine?.serverType ?: 0,
            mobile = inputCallerNumber,
            forceInit = inputCallerNumber.isBlank(),
            simNum = defaultSimNum,
            seaId = currentSipLine?.feeFlag,
            phone = inputPhone,
            pticketId = currentSipLine?.allUsedFlag
        )
    }

    /**
     * 检查业务员是否有拨打电话权限
     */
    override fun onCallNumberDialed(callerNumber: String?) {
        // The permission hint is attached only when this.inputCallerNumber is empty; otherwise no
        // callback is passed.
        val onCheckResult: ((Boolean) -> Unit)? = if (this.inputCallerNumber.isEmpty()) {
            { state ->
                if (state) {
                    CommonAlertDialog.newInstance()
                        .setContent("请开通新建客户权限", Color.parseColor("#333333"))
                        .setDialogCancelable(false)
                        .setOk("我知道了", clickListener = {})
                        .showDialog(childFragmentManager, "CommonAlertDialog")
                }
            }
        } else {
            // A non-empty inputCallerNumber means no result callback, so no permission dialog can
            // appear.
            null
        }

        // The parameter callerNumber is not the field inputCallerNumber; the field is passed as the third argument
        // and the parameter after targetNumber.
        if (!callerNumber.isNullOrBlank()) {
            // The app id is chosen only by isClue; nothing is dialed when callerNumber is null or
            // blank.
            val appId = if (isClue) {
                "72e0835b50ba4e16ac8f0ce10a000706"
            } else {
                "9c99f25a97f34da4858ea60c8adb8d"
            }
            // 开始拨号
            getServiceProvider<AppService>()?.startCustomerWrite(
                requireContext(),
                appId,
                this.inputCallerNumber,
                null,
                inputPhone,
                callerNumber,
                null,
                isWriteFollow = followRecordRequired,
                resultCallback = onCheckResult
            )
        }
    }

    /**
     * 执行具体的拨号操作
     */
    override fun placeCall() {
        // Records the call using the phone, the customer id and the SIM label as currently bound.
        viewModel.addCallRecords(inputPhone, inputCallerNumber, defaultSimNum)
    }

    /**
     * 执行带SIM卡的呼叫
     */
    override fun placeCallWithSim() {
        // For example, an inputPhone of "138****0000" or "" is not dialed directly; a number is
        // fetched first and comes back through callRecordUrlLiveData.
        if (this.inputPhone.isBlank() || inputPhone.contains("*")) {
            // With an empty SIM label the lookup uses inputCallerNumber with false; otherwise it
            // uses defaultSimNum with true.
            if (this.defaultSimNum.isEmpty()) {
                viewModel.fetchCallRecordUrl(this.inputCallerNumber, false)
            } else {
                viewModel.fetchCallRecordUrl(this.defaultSimNum, true)
            }
        } else {
            startCall()
        }
    }

    /**
     * 记录邀请模式并加载跟进配置
     */
    override fun requestSimSelection(isInviteMode: Boolean) {
        // Read later by updateCallState as useTelephony.
        this.isInviteMode = isInviteMode
        viewModel.loadFollowConfig()
    }

    /**
     * 绑定客户信息
     */
    fun bindCustomer(
        customerId: String,
        simSlotLabel: String?,
        phoneNumber: String?,
        clue: Boolean
    ) {
        inputCallerNumber = customerId
        this.defaultSimNum = nonNull(simSlotLabel)
        inputPhone = nonNull(phoneNumber)
        isClue = clue
        // On a reused fragment this overwrites the previous customer's fields before the new
        // permission request starts.
        requestReadPhoneStatePermission()
    }

    override fun onViewReady(viewBinding: BaseEmptyBindingBinding) {
    }
}
