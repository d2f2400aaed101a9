/*
 * Runs a round-call task, dialing the customers of one task in turn, as a fragment with no
 * container view. It keeps the task id and the current customer's bean, reacts to
 * RoundCallViewModel LiveData, and writes per-call details into the shared RoundCallManager
 * session. setRoundTask starts the chain. Base-class callbacks lead to loadSupportDevice, then the
 * obtainStatus observer, then dispatchRoundCall and retryRound. The startRoundBean observer picks
 * how to treat the contact and calls prepareCallSession, which either records SIM calls or waits
 * for the customer page before starting a softphone call. CallStatusListener reports call-state
 * events back, sets call results, and either moves to the next customer or ends the plan.
 */
package com.app.callcenter.ui.call

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import callback.CallStatusCallback
import com.app.base.databinding.BaseEmptyBindingBinding
import com.app.callcenter.bean.AddCallRoundTaskBean
import com.app.callcenter.bean.CustomerWithPhoneBean
import com.app.callcenter.bean.RoundCallConfigBean
import com.app.callcenter.bean.RoundCallSession
import com.app.callcenter.bean.StartCallRoundBean
import com.app.callcenter.call.callstatus.CallStatus
import com.app.callcenter.dialog.AddRoundCallTaskResultDialog
import com.app.callcenter.dialog.MultipleContactsChooseDialog
import com.app.callcenter.dialog.RoundCallIdleDialog
import com.app.callcenter.floating.FloatingViewManager
import com.app.callcenter.net.RoundCallViewModel
import com.app.callcenter.ui.round.RoundCallTaskDetailActivity
import com.app.common.bean.ServerResponseCode
import com.app.common.dialog.CommonAlertDialog
import user.UserManager
import com.app.common.util.getServiceProvider
import com.blankj.utilcode.util.ActivityUtils
import ext.orDefault
import ext.safe
import global.GlobalViewModelHolder
import app.asset.EventBusUtils
import app.asset.ToastUtils2 as ToastUtils
import app.log.LogUtil
import settings.FeatureFlags
import app.upload.RoundCallManager
import phone.SimPointStore
import app.softphone.SoftPhoneManager
import provider.AppService

/**
 * Inherits inputPhone, inputCallerNumber, defaultSimNum and currentSipLine from BaseCallFragment,
 * and overwrites them for each customer.
 */
class RoundCallFragment : BaseCallFragment<RoundCallViewModel>() {
    companion object {
        /**
         * Looks the fragment up by tag in the current main activity and adds it there if it is
         * absent. executePendingTransactions makes the add take effect before the fragment is
         * returned. Returns null when AppService gives no main activity.
         */
        fun instance(): RoundCallFragment? {
            val activity: FragmentActivity? = getServiceProvider<AppService>()?.getCurrentMainActivity()
            if (activity != null) {
                val supportFragmentManager: FragmentManager = activity.getSupportFragmentManager()
                var fragment: Fragment? = supportFragmentManager.findFragmentByTag("RoundCallFragment")
                if (fragment !is RoundCallFragment) {
                    fragment = RoundCallFragment()
                    supportFragmentManager.beginTransaction().add(fragment, "RoundCallFragment").commitAllowingStateLoss()
                    supportFragmentManager.executePendingTransactions()
                }
                return fragment
            }
            return null
        }
    }

    /**
     * Round task id passed to retryRound, loadStartRound, cancelRound and notifyFragmentMessage.
     * Only setRoundTask assigns it.
     */
    private var taskId: String? = null
    /**
     * Bean handed to setRoundTask. onRoundCallFailed reads its id before falling back to the
     * session.
     */
    private var pendingBean: StartCallRoundBean? = null
    /**
     * Set by requestSimSelection. True selects SIM dialing: prepareCallSession then calls
     * addCallRecords instead of waiting for the softphone path, and retryRound receives the same
     * flag.
     */
    private var roundCallMode: Boolean = false
    /**
     * Bean of the customer now being called, set in prepareCallSession and read for name, phone,
     * customer id and order type.
     */
    private var currentBean: StartCallRoundBean? = null
    private val roundViewModel: RoundCallViewModel by this.viewModels<RoundCallViewModel>()
    /**
     * Lazy, so the same instance is both added in onCreateView and removed in onDestroy.
     */
    private val callStatusListener by lazy(
        fun(): CallStatusListener {
            return CallStatusListener(this)
        })
    /**
     * Set by CallStatusListener.notifyStart and cleared in placeCallWithSim. While it is true,
     * retryRoundCall refuses to restart the round.
     */
    private var blockedByCall: Boolean = false

    // Saves the call record once the service reports the expected activity has been created
    private val activityCallbacks: Application.ActivityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {
            // Unregisters itself before saving, so only the first matching activity triggers
            // saveCallRecord.
            override fun onActivityCreated(
                activity: Activity,
                savedInstanceState: Bundle?,
            ) {
                val appService: AppService? = getServiceProvider<AppService>()
                if (appService?.isCustomerPage(activity) == true) {
                    activity.application?.unregisterActivityLifecycleCallbacks(this)
                    saveCallRecord()
                }
            }

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle,
            ) {
            }

            // Destroyed activities are forwarded to FloatingViewManager only while this callback
            // stays registered.
            override fun onActivityDestroyed(activity: Activity) {
                FloatingViewManager.instance.onActivityDestroyed(activity)
            }
        }

    override val viewModel: RoundCallViewModel get() {
        return this.roundViewModel
    }

    /**
     * Dialogs go to the top FragmentActivity's manager rather than the one this fragment is
     * attached to. The base manager is used only when the top activity is null or not a
     * FragmentActivity.
     */
    override val childManager: FragmentManager get() {
        var fragmentActivity: FragmentActivity? = null
        val topActivity: Activity? = ActivityUtils.getTopActivity()
        if (topActivity is FragmentActivity) {
            fragmentActivity = topActivity
        }
        var manager: FragmentManager? = fragmentActivity?.getSupportFragmentManager()
        if (manager == null) {
            LogUtil.d("使用了默认的FragmentManager")
            manager = super.childManager
        }
        return manager
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Every observer here uses observeForever, so results are handled whatever lifecycle state
        // the fragment is in.
        viewModel.addRoundTaskResult.observeForever(
            fun(addCallRoundTaskBean: AddCallRoundTaskBean?) {
                // A null result shows nothing. The dialog callback opens the task detail screen
                // only for a non-null id.
                if (addCallRoundTaskBean != null) {
                    AddRoundCallTaskResultDialog.newInstance(addCallRoundTaskBean)
                        .setCallback(
                            fun(id: String?) {
                                id?.let {
                                    RoundCallTaskDetailActivity.start(
                                        this.requireContext(),
                                        it
                                    )
                                }
                            }
                        )
                        .showDialog(childManager, "AddRoundCallTaskResultDialog")
                }
            }
        )
        // Every start result first opens a new RoundCallManager session and posts both refresh events. A null
        // bean means nothing could be started, so the task is handed back to RoundCallManager by
        // taskId.
        viewModel.startRoundBean.observeForever(fun(startCallRoundBean: StartCallRoundBean?) {
            RoundCallManager.startSession()
            EventBusUtils.postSimpleEvent(40001)
            EventBusUtils.postSimpleEvent(40002)
            if (startCallRoundBean == null) {
                taskId?.let {
                    RoundCallManager.notifyFragmentMessage(it)
                }
                return
            }
            val contactInfo: CustomerWithPhoneBean? = startCallRoundBean.contactInfoVO
            if (contactInfo == null) {
                prepareCallSession(startCallRoundBean)
                return
            }
            // For dataFrom 1, a contact followed by the current user keeps its links. One followed
            // by someone else has relateShopOrderId, relateLinkId and contactInfoVO cleared before
            // the call. Any other dataFrom asks the user to confirm the single contact.
            if (contactInfo.dataFrom == 1) {
                if (contactInfo.followUserId == UserManager.getUserId()) {
                    prepareCallSession(startCallRoundBean)
                    return
                } else {
                    startCallRoundBean.relateShopOrderId = null
                    startCallRoundBean.relateLinkId = null
                    startCallRoundBean.contactInfoVO = null
                    prepareCallSession(startCallRoundBean)
                    return
                }
            }
            MultipleContactsChooseDialog.newInstance(
                inputPhone,
                arrayListOf<CustomerWithPhoneBean>(contactInfo),
                false
            ).setCallback(
                fun(phone: String?, contact: CustomerWithPhoneBean?) {
                    // Declining the contact clears the same three fields as the other-follower
                    // case, so the call goes out unlinked.
                    if (contact == null) {
                        startCallRoundBean.relateShopOrderId = null
                        startCallRoundBean.relateLinkId = null
                        startCallRoundBean.contactInfoVO = null
                        prepareCallSession(startCallRoundBean)
                    } else {
                        prepareCallSession(startCallRoundBean)
                    }
                }
            ).showDialog(childManager, "MultipleContactsChooseDialog")
        })
        viewModel.obtainStatus.observeForever(fun(support: Boolean?) {
            if (support == true) {
                // When the organisation has the seat on, the PC call types are loaded. Otherwise this
                // goes straight to SIM dialing with phone-state registration on.
                if (FeatureFlags.isSipEnabled()) {
                    viewModel.loadPcEvokeCallType()
                } else {
                    requestSimSelection(true)
                }
            } else if (support == false) {
                callFailed(hint = "机型不支持")
                ToastUtils.showToast("由于该机型无法获取通话状态，暂不支持APP端轮呼，请使用软件电话方式进行轮呼")
            } else {
                callFailed(hint = "机型接口异常")
            }
        })
        // A non-null pending bean starts the RoundCallManager timer and opens the idle dialog.
        // Each of its three choices first syncs the no-interval setting through
        // adjustIntervalTime.
        viewModel.startRoundResult.observeForever(fun(pendingBean: StartCallRoundBean?) {
            if (pendingBean == null) {
                taskId?.let {
                    RoundCallManager.notifyFragmentMessage(it)
                }
                return
            }
            RoundCallManager.startTimer()
            val manager: FragmentManager = childManager
            RoundCallIdleDialog.newInstance(
                pendingBean.name.safe(),
                pendingBean.phone.safe()
            ).setOnEndCallListener(
                fun(noInterval: Boolean) {
                    // taskId is read when the button is pressed, not when the dialog was built.
                    val taskId: String? = this.taskId
                    if (taskId != null) {
                        // Ending the call only notifies RoundCallManager. Calling last reloads the
                        // start via loadStartRound. Calling now retries with the current SIP line.
                        adjustIntervalTime(noInterval, taskId)
                        RoundCallManager.notifyFragmentMessage(taskId)
                    }
                }
            ).setOnCallLastListener(
                fun(noInterval: Boolean) {
                    val taskId: String? = this.taskId
                    if (taskId != null) {
                        adjustIntervalTime(noInterval, taskId)
                        viewModel.loadStartRound(taskId)
                    }
                }
            ).setOnCallNowListener(
                fun(noInterval: Boolean) {
                    val taskId: String? = this.taskId
                    if (taskId != null) {
                        adjustIntervalTime(noInterval, taskId)
                        viewModel.retryRound(
                            roundCallMode,
                            taskId,
                            currentSipLine?.lineId,
                            currentSipLine?.feeFlag,
                            currentSipLine?.allUsedFlag
                        )
                    }
                }
            ).showDialog(manager, "RoundCallIdleDialog")
        })
        this.viewModel.cancelFlag.observeForever(
            object : Observer<Boolean?> {
                // Posts the same two events whatever value arrives, null included.
                override fun onChanged(value: Boolean?) {
                    EventBusUtils.postSimpleEvent(40001)
                    EventBusUtils.postSimpleEvent(40002)
                }
            }
        )
        this.viewModel.configResult.observeForever(
            object : Observer<RoundCallConfigBean?> {
                override fun onChanged(value: RoundCallConfigBean?) {
                    // A null config passes a null interval and false. notCountDownFlag equal to 1
                    // is the only value that yields true.
                    RoundCallManager.setIntervals(
                        value?.callIntervalTime,
                        value?.notCountDownFlag == 1
                    )
                }
            }
        )
        this.viewModel.completeFlag.observeForever(object : Observer<Boolean?> {
            public override fun onChanged(result: Boolean?) {
                // Only a true result with a known taskId cancels the round. False and null are
                // ignored.
                val taskId: String? = this@RoundCallFragment.taskId
                if (taskId != null) {
                    if (result == true) {
                        viewModel.cancelRound(taskId)
                    }
                }
            }
        })
        viewModel.recordPathLiveData.observeForever(
            fun(data: Triple<Boolean, String, Int>) {
                // A true first element means the pre-check passed and permission requests follow.
                // Otherwise the alert is always shown with the second element, or a default text.
                // callFailed is skipped only when the third element is 116 or 122.
                if (data.first) {
                    requestCallPermissions()
                    return
                }
                if (data.third != 116 && data.third != 122) {
                    callFailed(hint = "SIM预检失败")
                }
                CommonAlertDialog.newInstance()
                    .setContent(data.second.orDefault("拨打失败，请稍后再试"))
                    .setDialogCancelable(false)
                    .setOk(
                        "知道了",
                        clickListener = {}
                    ).showDialog(childManager, "CommonAlertDialog")
            }
        )
        viewModel.callTypeLiveData.observeForever(
            fun(data: Any?) {
                // The unchecked cast throws ClassCastException if the LiveData ever carries
                // something other than a Pair.
                data as Pair<*, *>
                // The success code dispatches the call. 122 and 116 return without failing. Every
                // other code fails the round.
                if (data.first == ServerResponseCode.SUCCESS.code) {
                    dispatchRoundCall()
                    return
                }
                if (data.first == 122 || data.first == 116) {
                    return
                }
                callFailed(hint = "SIP预检失败")
            }
        )
        viewModel.followWriteLiveData.observeForever(fun(followRecordRequired: Boolean) {
            // Nothing opens without a session, because gcId and simPoint come from it.
            val session: RoundCallSession = RoundCallManager.getSession() ?: return
            val gcId: String = session.gcId.safe()
            val simPoint: String? = session.simPoint
            val customerId: String? = currentBean?.contactInfoVO?.customerId
            val name: String? = currentBean?.name
            val phone: String? = currentBean?.phone
            // Without a customer, the follow-up page may ask to show the missing-permission hint
            val interceptor: ((Boolean) -> Unit)? = if (customerId == null || customerId.isEmpty()) {
                { showHint: Boolean ->
                    if (showHint) {
                        CommonAlertDialog.newInstance()
                            .setContent("请开通新建客户权限", Color.parseColor("#333333"))
                            .setDialogCancelable(false)
                            .setOk(
                                "我知道了",
                                clickListener = {}
                            ).showDialog(childManager, "CommonAlertDialog")
                    }
                }
            } else {
                null
            }
            // Order type 1 selects the first form id. Any other type, or a missing contact,
            // selects the second.
            val isClue: Boolean = currentBean?.contactInfoVO?.orderType == 1
            val formId: String = if (isClue) "72e0835b50ba4e16ac8f0ce10a000706" else "9c99f25a97f34da4858ea60c8adb8d"
            getServiceProvider<AppService>()?.startCustomerWrite(
                requireContext(),
                formId,
                customerId,
                name,
                phone,
                simPoint,
                gcId,
                followRecordRequired,
                interceptor
            )
        })
    }

    /**
     * Passes the ids, the constant 10 and the tag to addRoundTask. The result arrives through
     * addRoundTaskResult.
     */
    fun assignTaskIds(ids: List<String>, roundTag: String?) {
        viewModel.addRoundTask(ids, 10, roundTag)
    }

    override fun onCallNumberDialed(callingNumber: String?) {
        // A blank number is neither stored nor put in the session, but requestDial still runs.
        if (!callingNumber.isNullOrBlank()) {
            SimPointStore.saveSimPoint(callingNumber)
            val session: RoundCallSession? = RoundCallManager.getSession()
            if (session != null) {
                session.simPoint = callingNumber
            }
        }
        requestDial()
    }

    /**
     * The target id is pendingBean's id, or else the session's roundCallTaskCustomerId. When
     * neither exists, the method returns before reporting or stopping anything, even for a forced
     * stop.
     */
    fun onRoundCallFailed(forceStop: Boolean, errorMsg: String?) {
        LogUtil.d("轮呼失败-> $errorMsg")
        val currentBean: StartCallRoundBean? = this.pendingBean
        var id2: String? = currentBean?.id
        if (currentBean == null || id2 == null) {
            val session: RoundCallSession? = RoundCallManager.getSession()
            val tid: String? = session?.roundCallTaskCustomerId
            if (tid != null) {
                id2 = tid
            } else {
                return
            }
        }
        // Status 3 marks a forced stop and 4 any other failure. For example, forceStop true with
        // pendingBean id "a1" reports ("a1", 3) and then cancels the task through startNextRound.
        if (!id2.isBlank()) {
            GlobalViewModelHolder.get()?.setCallResult(
                id2,
                callStatus = if (forceStop) 3 else 4
            )
        }
        if (forceStop) {
            val taskId: String? = this.taskId
            if (taskId != null) {
                startNextRound(taskId)
                ToastUtils.showToast("轮呼已终止")
            }
        }
    }

    /**
     * True goes through the permission request first. False dispatches straight to retryRound.
     */
    override fun requestSimSelection(registerPhoneState: Boolean) {
        this.roundCallMode = registerPhoneState
        if (registerPhoneState) {
            requestCallPermissions()
        } else {
            dispatchRoundCall()
        }
    }

    /**
     * Does nothing until setRoundTask has supplied a taskId.
     */
    private fun dispatchRoundCall() {
        val taskId: String? = this.taskId
        if (taskId != null) {
            viewModel.retryRound(
                roundCallMode,
                taskId,
                currentSipLine?.lineId,
                currentSipLine?.feeFlag,
                currentSipLine?.allUsedFlag
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Registered per view creation and removed only in onDestroy.
        CallStatus
            .addListener(callStatusListener)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        CallStatus.removeListener(callStatusListener)
        // Also drops the lifecycle callbacks in case the customer page never opened after a
        // softphone dispatch.
        this.getActivity()?.getApplication()?.unregisterActivityLifecycleCallbacks(activityCallbacks)
    }

    /**
     * A failure that comes from the read-phone-state step is reported as not forced (status 4).
     * Every other failure is a forced stop that also cancels the task.
     */
    override fun callFailed(fromReadPhoneState: Boolean, hint: String?) {
        onRoundCallFailed(!fromReadPhoneState, hint)
    }

    override fun placeCall() {
        dispatchRoundCall()
    }

    override fun placeCallWithSim() {
        // An ongoing device call fails the round as forced and stops here, before the SIM check.
        if (CallStatus.isInCall(requireContext())) {
            callFailed(false, "设备正在通话中")
            ToastUtils.showToast("设备正在通话中，请在通话结束后重试")
            return
        }
        // Cleared before checking the SIM switch. onSimCheckPassed then triggers
        // loadSupportDevice, whose answer arrives in obtainStatus.
        blockedByCall = false
        checkSimSwitchStatus()
    }

    override fun onSimCheckPassed() {
        viewModel.loadSupportDevice()
    }

    /**
     * Only asks for the follow configuration. The follow-write page opens when followWriteLiveData
     * emits.
     */
    fun requestDial() {
        viewModel.loadFollowConfig()
    }

    /**
     * The given id wins when it is non-blank. For example, startNextRound("") or
     * startNextRound(null) falls back to this.taskId, and nothing happens if that is null too.
     */
    fun startNextRound(taskCustomerId: String?) {
        if (!taskCustomerId.isNullOrBlank()) {
            viewModel.cancelRound(taskCustomerId)
            return
        }
        val customerId: String? = this.taskId
        if (customerId != null) {
            viewModel.cancelRound(customerId)
        }
    }

    fun allowsRedial(): Boolean {
        return false
    }

    private fun prepareCallSession(w: StartCallRoundBean) {
        // A masked phone containing "*" is replaced by the plaintext number, which is what gets
        // dialed and stored in the session.
        inputPhone = w.phone.safe()
        if (inputPhone.contains("*")) {
            inputPhone = w.plaintextPhoneNum.safe()
        }
        RoundCallManager.getSession()?.lastContact = (w.lastContact == true)
        // With no session these fields are skipped, but currentBean and the inherited inputs are
        // still set and the dispatch continues.
        val session = RoundCallManager.getSession()
        if (session != null) {
            session.roundCallTaskCustomerId = w.id
            session.gcId = w.gcId
            session.customerId = w.relateShopOrderId
            session.linkId = w.relateLinkId
            session.linkType = w.linkType
            session.phoneCheckResult = w.phoneCheckResult
            session.callStartTime = System.currentTimeMillis()
            session.phone = inputPhone
            session.clue = (w.contactInfoVO?.orderType == 1)
        }
        // defaultSimNum receives relateShopOrderId and inputCallerNumber receives relateLinkId.
        // addCallRecords receives them in that order.
        defaultSimNum = w.relateShopOrderId.safe()
        inputCallerNumber = w.relateLinkId.safe()
        currentBean = w
        if (roundCallMode) {
            viewModel.addCallRecords(inputPhone, inputCallerNumber, defaultSimNum, w.id)
        } else {
            // Registered on the Application. It is unregistered when AppService reports the
            // expected activity ready, or when this fragment is destroyed. Any earlier registration
            // is removed first so the same object is never registered twice.
            this.getActivity()?.getApplication()?.unregisterActivityLifecycleCallbacks(activityCallbacks)
            this.getActivity()?.getApplication()?.registerActivityLifecycleCallbacks(activityCallbacks)
            requestDial()
        }
    }

    /**
     * Clears the inherited inputs so values from the previous customer are not reused. The
     * permission request then restarts the whole chain for this task.
     */
    fun setRoundTask(taskId: String?, w: StartCallRoundBean?) {
        this.pendingBean = w
        defaultSimNum = ""
        inputCallerNumber = ""
        inputPhone = ""
        this.taskId = taskId
        requestReadPhoneStatePermission()
    }

    /**
     * Reads back what prepareCallSession stored. gcId and currentSipLine are force-unwrapped, so
     * this throws if the session has no gcId or no SIP line is set. A missing phoneCheckResult is
     * sent as -1.
     */
    private fun saveCallRecord() {
        val session: RoundCallSession? = RoundCallManager.getSession()
        val tid: String? = session?.roundCallTaskCustomerId
        val gcId: String? = session?.gcId
        val preResult: Int = session?.phoneCheckResult ?: -1
        val customerId: String? = session?.customerId
        val linkId: String? = session?.linkId
        val isClue: Boolean = session?.clue == true
        SoftPhoneManager.startCall(
            customerId,
            linkId,
            gcId!!,
            currentSipLine!!,
            currentBean?.name.safe(),
            inputPhone,
            inputPhone,
            null,
            tid,
            preResult,
            clue = isClue
        )
    }

    /**
     * Sends a toggle only when the user's choice differs from the stored config. For example, if
     * the config has noIntervalTime false and the user ticks no-interval,
     * toggleRoundCall(intervalTime, true, taskId) is sent, with intervalTime defaulting to 10 when
     * the config is missing. A matching choice sends nothing.
     */
    private fun adjustIntervalTime(isNoInterval: Boolean, info: String) {
        if (isNoInterval != (RoundCallManager.getConfig()?.noIntervalTime == true)) {
            val intervalTime: Int = RoundCallManager.getConfig()?.intervalTime ?: 10
            viewModel.toggleRoundCall(intervalTime, isNoInterval, info)
        }
    }

    fun reportRoundCallState() {
        val session: RoundCallSession? = RoundCallManager.getSession()
        val gcId: String? = session?.gcId
        val tid: String? = RoundCallManager.getSession()?.roundCallTaskCustomerId
        // Nothing is reported without a non-blank gcId from the session.
        if (!gcId.isNullOrBlank()) {
            GlobalViewModelHolder.get()?.updateGroupCall(gcId, 1, tid, true)
        }
    }

    fun reportSimPoint(customerId: String?, linkId: String?) {
        val session: RoundCallSession? = RoundCallManager.getSession()
        val simPoint: String? = session?.simPoint
        // Without a SIM point nothing is uploaded. An untagged point uploads one record, and a
        // tagged point uploads the list SimPointStore returns for records since that tag.
        if (!simPoint.isNullOrBlank()) {
            val simPointTag: String? = SimPointStore.getSimPointTag(simPoint)
            if (simPointTag.isNullOrBlank()) {
                GlobalViewModelHolder.get()?.uploadAudioRecord(simPoint, customerId.safe(), linkId.safe())
            } else {
                GlobalViewModelHolder.get()?.uploadAudioList(SimPointStore.recordsSince(simPoint, simPointTag, customerId, linkId))
            }
        }
    }

    fun notifyCallEnd(customerId: String?, linkId: String?, isConnected: Boolean) {
        // The call state is always reported. Recordings are uploaded only for connected calls.
        reportRoundCallState()
        if (isConnected) {
            reportSimPoint(customerId, linkId)
        }
    }

    override fun onViewBound(viewBinding: BaseEmptyBindingBinding) {}

    override fun onViewReady(viewBinding: BaseEmptyBindingBinding) {}

    fun reportCustomerAction(customerId: String, linkId: String?, isConnected: Boolean) {
        // Without a session nothing is reported. A blank customerId still reports the call end but
        // skips binding the order.
        if (RoundCallManager.getSession() == null) {
            return
        }
        val session: RoundCallSession? = RoundCallManager.getSession()
        val tid: String? = session?.roundCallTaskCustomerId
        notifyCallEnd(customerId, linkId, isConnected)
        if (customerId.isBlank()) {
            return
        }
        GlobalViewModelHolder.get()?.bindRelateShopOrder(tid.safe(), customerId, linkId)
    }

    fun retryRoundCall() {
        // A call that was interrupted by another call cannot be resumed here. The user is told,
        // and RoundCallManager is notified instead of restarting.
        if (blockedByCall) {
            ToastUtils.showToast("轮呼任务已被其他通话阻断，请重新开启")
            RoundCallManager.notifyFragmentMessage()
            return
        }
        viewModel.startRound()
    }

    /**
     * Keeps a direct reference to the fragment and reads and writes its private state, so it must
     * stay registered only for the fragment's lifetime.
     */
    class CallStatusListener(private val fragment: RoundCallFragment) : CallStatusCallback() {
        override fun notifyStart() {
            fragment.blockedByCall = true
        }

        override fun notifyOutgoingRinging(readPhoneStatePermission: Boolean) {
            // Ringing marks the session connected. The result is reported as connected only when
            // phone-state permission is granted and a task customer id exists.
            val session: RoundCallSession = RoundCallManager.getSession() ?: return
            val tid: String? = session.roundCallTaskCustomerId
            session.hasConnected = true
            if (readPhoneStatePermission && tid != null) {
                GlobalViewModelHolder.get()?.setCallResult(
                    tid,
                    true,
                    connected = true
                )
            }
        }

        override fun notifyConnect(readCallLogPermission: Boolean, appType: Boolean) {
            if (appType) {
                // For app-type events that never rang, the round is failed, but the method does
                // not return: results are still written and the next step still runs.
                if (RoundCallManager.getSession()?.hasConnected != true) {
                    fragment.callFailed(hint = "呼叫失败")
                }
            }
            val session: RoundCallSession = RoundCallManager.getSession() ?: return
            val startTime: Long? = session.callStartTime
            val taskId: String? = session.roundCallTaskCustomerId
            val phone: String? = session.phone
            if (taskId != null) {
                // With call-log permission, only a non-app call that never rang is reported as not
                // connected. Without it, context, phone and start time are passed along for the
                // result to be worked out elsewhere.
                if (readCallLogPermission) {
                    if (!session.hasConnected && !appType) {
                        GlobalViewModelHolder.get()?.setCallResult(
                            taskId,
                            true,
                            connected = false
                        )
                    }
                } else {
                    GlobalViewModelHolder.get()?.setCallResult(
                        taskId,
                        false,
                        context = fragment.requireContext(),
                        phone = phone,
                        callStartTime = startTime
                    )
                }
            }
            // The last contact ends the task through startNextRound. Otherwise the next customer
            // is requested with startRound.
            if (session.lastContact) {
                fragment.startNextRound(fragment.taskId)
                ToastUtils.showToast("轮呼计划已完成")
            } else {
                fragment.viewModel.startRound()
            }
        }
    }
}
