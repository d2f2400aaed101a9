/*
 * A headless fragment with an empty binding that runs call-center background work: it connects the
 * socket with SIP and reconnect handlers, follows call start and end through CallStatus, and polls
 * the call-record page by posting refreshTask on mainHandler. Each page emitted by
 * basePageLiveData decides whether call logs and audio recordings are uploaded, gated by feature
 * flags, Wi-Fi, stored settings and granted permissions, with a dialog when access is missing.
 * show attaches or reuses the fragment under a fixed tag before calling startCallMonitoring,
 * syncSipInfo and refreshConfig on it. onDestroy cancels the pending refresh and removes the
 * app-status and call-state listeners.
 */
package com.app.callcenter

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.os.Environment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.app.base.databinding.BaseEmptyBindingBinding
import com.app.base.ui.CommonBaseFragment
import com.app.callcenter.bean.WaitUploadCallRecordBean
import com.app.callcenter.call.callstatus.CallStatus
import com.app.common.dialog.CommonAlertDialog
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import callstate.CallStateListener
import events.ReconnectEventHandler
import events.SipEventHandler
import global.GlobalViewModelHolder
import app.log.LogUtil
import app.softphone.CallRecordStore
import app.softphone.SoftPhoneManager
import upload.CallCenterStore
import upload.LocalRecordCache
import settings.FeatureFlags
import app.socket.SocketManager
import permission.PermissionRequester
import util.StringUtils

class CallCenterFragment : CommonBaseFragment<CallViewModel, BaseEmptyBindingBinding>() {
    /**
     * Sent as the second argument of loadCallRecordPage. It resets to 1 on an empty page or when
     * the app comes to the foreground, and grows by one per non-empty page, so two non-empty pages
     * in a row give 3.
     */
    private var retryCount = 1
    private var permissionPending = false // 是否需要再次申请通话记录及录音权限

    /** Added to CallStatus by startCallMonitoring and removed in onDestroy. */
    private var callStateListener: CallStateListener? = null

    override val viewModel: CallViewModel by viewModels()


    override fun observeViewModel() {
        // observeForever is not bound to the view lifecycle. Each emission schedules the next
        // poll, closing the loop refreshTask → loadCallRecordPage → basePageLiveData →
        // postDelayed.
        viewModel.basePageLiveData.observeForever {
            if (it?.records.isNullOrEmpty()) {
                retryCount = 1
            } else {
                retryCount += 1
            }
            LogUtil.log("同步本地的通话记录以及录音")
            // The next poll is posted before any early return below, so polling goes on even when
            // nothing needs uploading.
            mainHandler.postDelayed(refreshTask, 300000L)
            val waitUploadCallRecordList = CallRecordStore.getRecordsWithoutId()

            // Returns only when both the local records still lacking an id and the server page are
            // empty; either list alone is enough to continue.
            if (waitUploadCallRecordList.isNullOrEmpty() && it?.records.isNullOrEmpty()) {
                LogUtil.log("没有需要上传的")
                return@observeForever
            }
            // Keeps only WaitUploadCallRecordBean elements; null when the page or its records are
            // null.
            val baseRecordList = it?.records?.filterIsInstance<WaitUploadCallRecordBean>()
            val allRecordUpload = CallCenterStore.isRecordEnabled()
            val isNetConnected = NetworkUtils.isWifiConnected()
            val isUploadRecord = CallCenterStore.uploadWithoutWifi
            // True only when the call-center flag and the record setting are on and either Wi-Fi
            // is connected or uploadWithoutWifi is set. Example: Wi-Fi off and uploadWithoutWifi
            // false gives false, so only READ_CALL_LOG is checked and no audio is uploaded.
            val isCanUploadRecord =
                FeatureFlags.isCallCenterEnabled() && allRecordUpload && (isNetConnected || isUploadRecord)

            val readCallLog = Manifest.permission.READ_CALL_LOG

            val permissions = arrayListOf<String>()
            permissions.add(readCallLog)

            // READ_CALL_LOG is always required. When audio may be uploaded, storage access is also
            // required. From Android R it is checked through isExternalStorageManager, and on
            // older versions through the permission set in PermissionGroups.Storage.STORAGE.
            var checkList: Boolean = PermissionRequester.hasPermissions(arrayOf(readCallLog), requireActivity())
            if (isCanUploadRecord) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    checkList = checkList && Environment.isExternalStorageManager()
                } else {
                    permissions.addAll(permission.PermissionGroups.Storage.STORAGE)
                    checkList = checkList && PermissionRequester.hasPermissions(permission.PermissionGroups.Storage.STORAGE, requireActivity())
                }
            }

            // With every needed permission already held, call logs and audio go up at once;
            // otherwise the user is asked first.
            if (checkList) {
                requestCallLogUpload()
                uploadAudioRecords(isCanUploadRecord, isNetConnected, baseRecordList)

            } else {
                // The tag check stops a second dialog from stacking when another page arrives
                // while one is still shown. Agreeing requests the same permission list and, once
                // granted, runs the same two upload calls as the granted path.
                if (childFragmentManager.findFragmentByTag("checkStoragePermission") == null) {
                    CommonAlertDialog()
                        .setTitle("上传通话录音授权")
                        .setContent(
                            "您有待上传的通话录音且已开启自动上传通话录音功能，我们需要您授权APP读取手机上的通话记录和录音文件，否则将需要关闭自动上传通话录音功能，是否同意授权？"
                        )
                        .setCancel("关闭上传录音", clickListener = { viewModel.updateCallRecordSettings(0) })
                        .setOk(
                            "同意授权",
                            clickListener = {
                                PermissionRequester.requestPermissions(
                                    permissions.toTypedArray(),
                                    this,
                                    "通话记录，通话录音访问提示",
                                    "为了实现自动上传通话录音功能，需要访问您的通话记录，通话录音权限，您如果拒绝开启，将无法正常使用上述功能。",
                                    onGranted = {
                                        requestCallLogUpload()
                                        uploadAudioRecords(
                                            isCanUploadRecord,
                                            isNetConnected,
                                            baseRecordList
                                        )
                                    }
                                )
                            }
                        )
                        .showDialog(childFragmentManager, "checkStoragePermission")
                }
            }
        }
    }


    /**
     * Loads the record config, then adds the SIP and reconnect handlers before connect is called,
     * then asks for phone permission. show calls it each time the call-center flag is on.
     */
    @SuppressLint("MissingPermission")
    fun startCallMonitoring() {

        GlobalViewModelHolder.get()

        viewModel.loadCallRecordConfig()
        SocketManager.addEventHandler(SipEventHandler())

        SocketManager.addEventHandler(ReconnectEventHandler())
        SocketManager.connect()
        requestPhonePermission()
    }

    //申请电话权限
    @SuppressLint("MissingPermission")
    private fun requestPhonePermission() {

        // CallStatus is registered only after READ_PHONE_STATE is granted, but the listener below
        // is added whether or not it is granted.
        PermissionRequester.requestPermissions(
            arrayListOf(Manifest.permission.READ_PHONE_STATE).toTypedArray(),
            this@CallCenterFragment,
            "手机状态访问提示",
            "为了实现拨号功能，需要访问您的手机信息，您如果拒绝开启，将无法正常使用上述功能。",
            onGranted = {
                CallStatus.register(requireActivity().application)
            }
        )

        // Kept in callStateListener so that onDestroy can remove this same instance.
        CallStatus.addListener(object : CallStateListener {
            override fun onCallEnded(outgoing: Boolean, isTimeout: Boolean) {
                // permissionPending is set when an incoming call starts. When a call ends, storage
                // and call-log access are asked for again, and the flag is cleared only if
                // uploadLatestRecord reports true.
                if (permissionPending) {
                    val permissions = arrayListOf<String>()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    } else {
                        permissions.addAll(permission.PermissionGroups.Storage.STORAGE)
                    }
                    permissions.add(Manifest.permission.READ_CALL_LOG)
                    PermissionRequester.requestPermissions(
                        permissions.toTypedArray(),
                        this@CallCenterFragment,
                        "通话记录，通话录音访问提示",
                        "为了实现自动上传通话录音功能，需要访问您的通话记录，通话录音权限，您如果拒绝开启，将无法正常使用上述功能。",
                        onGranted = {
                            val resume = GlobalViewModelHolder
                                .get()
                                ?.uploadLatestRecord(System.currentTimeMillis())
                            if (resume == true) {
                                permissionPending = false
                            }
                        },
                    )
                }
                // Every call end replaces any pending poll with one 3 seconds later, so new
                // records are fetched soon after the call.
                mainHandler.removeCallbacks(refreshTask)
                mainHandler.postDelayed(refreshTask, 3000L)
            }

            override fun onCallStarted(outgoing: Boolean) {
                // Only incoming calls set permissionPending; outgoing calls leave it unchanged.
                if (!outgoing) {
                    permissionPending = true
                }
            }
        }.also { callStateListener = it })


        // 解除所有本地通话记录的锁定
        if (FeatureFlags.isCallCenterEnabled()) {
            // Clears locked on every cached record and writes the list back; a null cache is left
            // as is. The first poll follows 5 seconds later.
            LocalRecordCache.records?.onEach { it.locked = false }
                ?.let { LocalRecordCache.records = it }
            mainHandler.postDelayed(refreshTask, 5000)
        }
        // On foreground the listener resets retryCount and reschedules the poll 3 seconds out.
        com.blankj.utilcode.util.AppUtils.registerAppStatusChangedListener(appStatusListener)
    }

    override fun onViewBound(viewBinding: BaseEmptyBindingBinding) {
    }

    override fun onViewReady(viewBinding: BaseEmptyBindingBinding) {
    }

    companion object {

        /**
         * Reuses a fragment already added under the tag; otherwise adds a new one and runs
         * executePendingTransactions so it is attached before viewModel and requireActivity are
         * used by the calls below.
         */
        fun show(fragmentManager: FragmentManager) {
            val fragment = fragmentManager.findFragmentByTag("CallCenterFragment") as? CallCenterFragment
                ?: CallCenterFragment().run {
                    fragmentManager.beginTransaction()
                        .add(this, "CallCenterFragment")
                        .commitAllowingStateLoss()
                    fragmentManager.executePendingTransactions()
                    this
                }
            if (FeatureFlags.isCallCenterEnabled()) {
                fragment.startCallMonitoring()
            }
            if (FeatureFlags.isSipEnabled()) {
                fragment.syncSipInfo()
            }
            fragment.refreshConfig()
        }
    }

    /**
     * Logs in only when both the config and its sipInfo are present. Null fields become empty
     * strings, and expired is false when the config or seatExpired is null.
     */
    fun syncSipInfo() {
        val config = CallCenterStore.getCallCenterConfig()
        val expired = config?.seatExpired == true
        config?.sipInfo?.let {
            SoftPhoneManager.login(
                expired,
                StringUtils.nullToEmpty(it.sipNum),
                StringUtils.nullToEmpty(it.password),
                StringUtils.nullToEmpty(it.sip),
            )
        }
    }

    /**
     * Reloads the config through the view model with false as its only argument.
     */
    fun refreshConfig() {
        viewModel.loadConfig(false)
    }

    //上传拨打电话时录制的录音
    private fun uploadAudioRecords(
        isCanUploadRecord: Boolean,
        isCanUploadRecordRight: Boolean,
        baseRecordList: List<WaitUploadCallRecordBean>?
    ) {
        // Does nothing when audio upload is not allowed, or when the global holder reports an
        // upload already running, which avoids starting duplicate uploads.
        if (!isCanUploadRecord) {
            return
        }
        if (GlobalViewModelHolder.get()?.uploading == true) {
            LogUtil.log("正在上传")
            return
        }
        // Keeps records with a non-blank audioPath whose outOfSize is not true; a null outOfSize
        // counts as within size.
        val needUploadRecordList = baseRecordList?.let { list ->
            list.filter {
                !it.audioPath.isNullOrBlank()
                        && it.outOfSize != true
            }
        }

        // isCanUploadRecordRight carries the caller's Wi-Fi state. Example: off Wi-Fi with
        // uploadWithoutWifi false stops here even if files are waiting; an expired service also
        // stops here.
        if (needUploadRecordList.isNullOrEmpty() || !FeatureFlags.isServiceValid()
            || (!CallCenterStore.uploadWithoutWifi && !isCanUploadRecordRight)
        ) {
            LogUtil.log("没有可上传的录音${needUploadRecordList}||呼叫服务已过期||请连接WIFI后上传")
            return
        }

        // Starts one uploadAudioRecord per remaining record, passing its path, id and linkNumber.
        needUploadRecordList.forEach { GlobalViewModelHolder.get()?.uploadAudioRecord(it.audioPath.orEmpty(), it.id, it.linkNumber) }
    }

    // /申请通话记录,上传通话记录
    private fun requestCallLogUpload() {
        // A no-op unless the call-center flag is on and there are local records still lacking an
        // id.
        if (!FeatureFlags.isCallCenterEnabled()) {
            return
        }
        val allRecordUpload = CallCenterStore.isRecordEnabled()
        val isNetConnected = NetworkUtils.isWifiConnected()
        val isUploadRecord = CallCenterStore.uploadWithoutWifi
        val waitUploadCallRecordList = CallRecordStore.getRecordsWithoutId()
        if (waitUploadCallRecordList.isNullOrEmpty()) {
            return
        }
        LogUtil.log("上传通话记录")
        val permissions = arrayListOf<String>()
        val readCallLog = Manifest.permission.READ_CALL_LOG
        permissions.add(readCallLog)
        // Same test as isCanUploadRecord in observeViewModel, without the flag already checked
        // above. Both branches call uploadLatestRecord with no argument once granted; they differ
        // only in the permissions asked and the prompt text.
        if (allRecordUpload && (isNetConnected || isUploadRecord)) {
            //附加储存权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            } else {
                permissions.addAll(permission.PermissionGroups.Storage.STORAGE)
            }
            PermissionRequester.requestPermissions(
                permissions.toTypedArray(),
                this,
                "通话记录，通话录音访问提示",
                "为了实现自动上传通话录音功能，需要访问您的通话记录，通话录音权限，您如果拒绝开启，将无法正常使用上述功能。",
                onGranted = {
                    GlobalViewModelHolder.get()?.let { it.uploadLatestRecord() }
                }
            )
        } else {
            //申请查看通话记录权限
            PermissionRequester.requestPermissions(
                permissions.toTypedArray(),
                this,
                "通话记录访问提示",
                "为了实现通话记录上传功能，需要获取您的通话记录权限，您如果拒绝开启，将无法正常使用上述功能。",
                onGranted = {
                    GlobalViewModelHolder.get()?.let { it.uploadLatestRecord() }
                },
            )
        }
    }

    /**
     * Resets the retry counter and moves the poll to 3 seconds out on foreground; background needs
     * no action.
     */
    private val appStatusListener = object : Utils.OnAppStatusChangedListener {
        override fun onForeground(activity: Activity?) {
            retryCount = 1
            mainHandler.removeCallbacks(refreshTask)
            mainHandler.postDelayed(refreshTask, 3000)
        }

        override fun onBackground(activity: Activity?) {

        }
    }

    /**
     * A single Runnable instance, so each removeCallbacks(refreshTask) cancels every pending post
     * of it before a new one is queued.
     */
    private val refreshTask = Runnable { retryRefresh() }

    private fun retryRefresh() {
        // Requests the record page with false and the current retryCount; the result arrives
        // through basePageLiveData.
        viewModel.loadCallRecordPage(false, retryCount)
    }

    /**
     * Cancels the pending poll and removes the app-status and call-state listeners, so no callback
     * reaches the fragment after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacks(refreshTask)
        com.blankj.utilcode.util.AppUtils.unregisterAppStatusChangedListener(appStatusListener)
        callStateListener?.let { CallStatus.removeListener(it) }
    }
}
