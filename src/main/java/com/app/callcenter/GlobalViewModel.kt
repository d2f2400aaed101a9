/*
 * Coordinates post-call work for the call center: finding a call's entry in the system call log,
 * locking and submitting the matching locally cached record, uploading recordings, and forwarding
 * status updates to the call repository. Most public methods launch a coroutine in viewModelScope
 * and hand the work to a callable work object that receives this view model, usually on the IO
 * dispatcher with exceptions dropped. The record list in LocalRecordCache is shared state: methods
 * read it, change entries in place and assign it back. The uploading flag is raised by
 * uploadAudioRecord and lowered in notifyUploadResult, and pendingLatestUpload, cleared by
 * resetSession, decides whether uploadLatestRecord starts a sync loop.
 */
package com.app.callcenter

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.callrecord.AudioConverter
import com.app.callcenter.bean.LocalCallRecord
import com.app.callcenter.bean.UploadAudioMessage
import com.app.callcenter.bean.UploadAudioMessageContent
import com.app.common.bean.BaseBean
import com.app.common.bean.ServerResponseCode
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.TimeUtils
import app.asset.EventBusUtils
import ext.orDefault
import global.GlobalViewModelHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.LogUtil
import app.callcenter.repo.CallApiRepository
import upload.LocalRecordCache
import upload.CallCenterStore
import settings.FeatureFlags
import app.upload.CallRecordQuery
import app.upload.OssUploader
import java.io.File

class GlobalViewModel(val app: Application) : AndroidViewModel(app) {
    /**
     * Created on first use, and internal so code in this module that holds the view model can call
     * it directly.
     */
    internal val api: CallApiRepository by lazy {
        CallApiRepository()
    }

    private val store by lazy {
        LocalRecordCache
    }

    /**
     * Set to true by uploadAudioRecord before its work starts; set back to false by every
     * notifyUploadResult call, whether the upload succeeded or failed.
     */
    var uploading = false
    /**
     * While this is true, uploadLatestRecord called without an end time does not start
     * SyncCallRecordsLoop.
     */
    var pendingLatestUpload = false

    /**
     * A call has ended (or a PC-evoked one was refused): a later upload of the latest record may
     * start a new sync, and the global dial lock is released.
     */
    fun resetSession() {
        // Clearing the flag first lets the next uploadLatestRecord(null) start a sync loop again,
        // even if the lock release below fails.
        pendingLatestUpload = false
        viewModelScope.launch {
            try {
                // The lock is released off the main thread, and any exception is dropped, so a
                // failed release is not retried here.
                withContext(Dispatchers.IO) { api.releaseGlobalDialLock2() }
            } catch (e: Exception) {
            }
        }
    }


    fun sendUploadTask(
        id: String,
        retry: Boolean = false,
        retryCount: Int? = null,
        silence: Boolean? = null,
        context: Context? = null,
        callId: String? = null,
        duration: Long? = null
    ) {
        // No IO switch or try/catch wraps this work, so it runs on the scope's main dispatcher.
        viewModelScope.launch {
            UploadTaskWork(retryCount, retry, context, callId, duration, this@GlobalViewModel, id, silence)()
        }
    }


    /**
     * Returns false, with no cache change, when the system call log has no entry for the number
     * and save time. Otherwise it locks the cached record and submits it through the holder's
     * instance, returning true even if the holder yields null.
     */
    internal fun lockAndSubmitRecord(endTime: Long? = null, latestCdr: LocalCallRecord): Boolean {
        val cdr = CallRecordQuery.find(app, latestCdr.linkNumber, latestCdr.saveTime)
        if (cdr != null) {
            val rs = LocalRecordCache.records
            // Entries are matched by callId. If none matches, nothing is locked, but the list is
            // still reassigned and the record is still submitted.
            val localCdr = rs?.find { it.callId == latestCdr.callId }
            localCdr?.locked = true
            // The list is assigned back after the in-place change so that the cache setter
            // receives the updated entries.
            LocalRecordCache.records = rs

            LogUtil.log("锁住 id= ${localCdr?.callId} 通话记录")

            // Duration is in seconds. For example, a 45 s call starting at D with no endTime ends
            // at D + 45000 ms; a given endTime overrides that. An unanswered call (duration 0)
            // ends at its start date.
            val concatenateEndTime = if (cdr.duration > 0) {
                endTime ?: (cdr.date + cdr.duration * 1000)
            } else
                cdr.date

            // Blank ids are passed on as null rather than as empty strings.
            val customerId = latestCdr.customerId.takeIf { !it.isNullOrBlank() }
            val linkDataId = latestCdr.linkDataId.takeIf { !it.isNullOrBlank() }
            // Arguments are positional: callId fills orderId, linkDataId fills linkPhone and
            // linkNumber fills linkName. The call type is 1 when the call was answered and 2
            // otherwise.
            GlobalViewModelHolder.get()
                ?.submitCallRecord(
                    latestCdr.callId,
                    customerId,
                    linkDataId,
                    latestCdr.linkNumber,
                    if (cdr.duration > 0) 1 else 2,
                    cdr.duration,
                    cdr.date,
                    concatenateEndTime
                )
            return true
        }

        LogUtil.log("没有找到对应的通话记录")
        return false
    }

    /**
     * Uses the converter's WAV path when it returns one, otherwise the original path. A blank path
     * ends in a failure notification without any upload.
     */
    internal suspend fun uploadAudioFile(audioPath: String, callId: String, phoneNumber: String) {
        try {
            LogUtil.log("上传录音id=$callId,path=$audioPath")
            var finalPath = audioPath
            val converted = AudioConverter.convertToWav(app, audioPath)
            if (converted != null) finalPath = converted

            if (finalPath.isBlank()) {
                notifyUploadResult(callId)
                return
            }

            val file = File(finalPath)
            val fileSize = file.length()
            // Integer division truncates. For example, 125,000,000 bytes is 119 MB and goes to
            // OSS, while 130,000,000 bytes is 123 MB and only its size is reported. A missing file
            // has length 0 and also takes the OSS branch.
            val fileSizeMb = fileSize / 1024 / 1024
            val response =
                if (fileSizeMb <= 120) {
                    uploadToOss(finalPath, callId, phoneNumber)
                } else {
                    api.uploadCallAudioWithoutAudio2(callId, fileSize)
                }

            // Result handling runs on the main thread.
            withContext(Dispatchers.Main) {
                UploadResultWork(response, this@GlobalViewModel, callId)()
            }
        } catch (e: Exception) {
            notifyUploadResult(callId, false, null)
        }
    }

    /**
     * Whatever the outcome, this clears uploading and posts one UploadAudioMessage event. A null
     * msg is replaced by the default text.
     */
    internal fun notifyUploadResult(callId: String, success: Boolean = false, msg: String? = null) {
        if (success) LogUtil.log("上传录音成功id=$callId")
        else LogUtil.log("上传录音失败id=$callId,reason=$msg")

        uploading = false
        val message = msg.orDefault("录音文件上传失败")
        EventBusUtils.post(
            UploadAudioMessage(
                UploadAudioMessageContent(
                    callId,
                    success,
                    message
                )
            )
        )
    }

    internal fun uploadWhenConnected(context: Context, path: String, duration: Long?, callId: String?) {
        // Nothing happens unless the feature is enabled and either Wi-Fi is connected or the
        // stored setting allows uploads without Wi-Fi.
        if (!FeatureFlags.isCallCenterEnabled()) return
        val connected = NetworkUtils.isWifiConnected()
        val were = CallCenterStore.uploadWithoutWifi

        if (were || connected) {
            viewModelScope.launch {
                UploadWhenConnectedWork(context, path, duration, this@GlobalViewModel, callId)()
            }
        }
    }

    fun uploadAudioRecord(audioPath: String, callRecordId: String, linkNumber: String) {
        // A blank path or id returns early without touching the uploading flag.
        if (audioPath.isBlank() || callRecordId.isBlank()) return
        uploading = true
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                   UploadAudioRecordWork(this@GlobalViewModel, audioPath, callRecordId, linkNumber)()
                }
            } catch (e: Exception) {
                // An exception escaping the IO block is reported as a failure, which also lowers
                // the uploading flag.
                notifyUploadResult(callRecordId)
            }
        }
    }

    /**
     * 提交通话记录
     * @param customerId 关联的客户id
     * @param callDuration 通话时长，单位：秒
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    fun submitCallRecord(
        orderId: String?,
        customerId: String?,
        linkPhone: String?,
        linkName: String?,
        callType: Int,
        callDuration: Long,
        startTime: Long,
        endTime: Long
    ) {
        viewModelScope.launch {
            // The submission runs on IO with no try/catch around it.
            withContext(Dispatchers.IO) {
                SubmitCallRecordWork(
                    this@GlobalViewModel,
                    orderId,
                    customerId,
                    linkPhone,
                    linkName,
                    callType,
                    callDuration,
                    startTime,
                    endTime
                )()
            }
        }
    }

    /**
     * 批量上传录音文件
     * @param audios 通话记录列表
     */
    fun uploadAudioList(audios: List<LocalCallRecord>) {
        // An empty list returns at once. The batch work then runs on the scope's main dispatcher
        // with no try/catch.
        if (audios.isEmpty()) return
        viewModelScope.launch {
            UploadAudioListWork(audios, this@GlobalViewModel)()
        }
    }

    /**
     * 上传录音文件
     */
    private suspend fun uploadToOss(path: String, callId: String, phoneNumber: String): BaseBean<*> {
        // Returned when the OSS upload gives a null or blank URL, or when either call throws.
        // Otherwise the repository's response to the reported URL and size is returned.
        val failure = BaseBean<String>(ServerResponseCode.CLIENT_ERROR.code, "上传失败", "")
        return try {
            val file = File(path)
            val size = file.length()
            // The phone number goes where OssUploader puts the call id in the object key it builds.
            val url = OssUploader.upload(file, phoneNumber)
            LogUtil.log("OSS上传完成： $url")

            if (url != null && !url.isBlank())
                api.uploadCallAudioPath2(callId, url, size)
            else failure
        } catch (e: Exception) {
            LogUtil.log("OSS上传失败${e}")
            failure
        }
    }

    /**
     * 取出最新一条未锁定的记录并上报
     * @param endTime 通话结束时间
     */
    fun uploadLatestRecord(endTime: Long? = null): Boolean {
        // With an end time, this takes the newest unlocked cached record by saveTime and returns
        // the result of lockAndSubmitRecord. Without one, it may start a sync loop and returns
        // false at once.
        val cdrs = LocalRecordCache.records
        return if (endTime != null) {
            val cdr = cdrs
                ?.filter { !it.locked }
                ?.maxByOrNull { it.saveTime } // 取出最新的一条(保存时间)
            // If every cached record is locked, or the cache is empty, nothing is submitted.
            if (cdr == null) return false
            val beforeTime = TimeUtils.millis2String(cdr.saveTime)
            LogUtil.log("打完就上传，找到最新的一个上传  $beforeTime")
            //赋值 endTime
            if ((cdr.endTime ?: -1L) < 0) {
                val rs = LocalRecordCache.records
                cdr.endTime = endTime + 3000
                rs?.forEach { r ->
                    if (cdr.callId == r.callId) r.endTime = cdr.endTime
                }
                LocalRecordCache.records = rs
            }
            // The unadjusted endTime is passed here, not the stored value with 3 s added.
            lockAndSubmitRecord(endTime, cdr)
        } else {
            if (!pendingLatestUpload) {
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        SyncCallRecordsLoop(this@GlobalViewModel)()
                    }
                }
            }
            false
        }
    }

    //通话绑定订单
    fun bindCdrOrder(cdrId: String, orderId: String, extra: String? = null) {
        viewModelScope.launch {
            // As in the similar forwarding methods below, failures are dropped silently.
            try {
                withContext(Dispatchers.IO) {
                    SubmitRecordAction(this@GlobalViewModel, cdrId, orderId, extra)()
                }
            } catch (e: Exception) {
            }
        }
    }

    fun updateCallDetail(callDetailId: String, customerId: String, extra: String?) {
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    SaveAndMarkRecord(this@GlobalViewModel, callDetailId, customerId, extra)()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Syncs a round-call customer's call status. A callback reports whether the call connected;
     * otherwise the duration comes from the system call log entry of phone nearest callStartTime.
     */
    fun setCallResult(
        id: String,
        isCallback: Boolean = false,
        callStatus: Int? = null,
        connected: Boolean? = null,
        context: Context? = null,
        phone: String? = null,
        callStartTime: Long? = null
    ) {
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    // The duration stays 0 when there is no context, the phone is blank, or no
                    // matching call log entry is found.
                    val duration = if (context != null && !phone.isNullOrBlank()) {
                        CallRecordQuery.find(context, phone, callStartTime)?.duration ?: 0L
                    } else 0L
                    api.syncRoundCallStatus2(id, isCallback, callStatus, connected, duration)
                }
            } catch (e: Exception) {
            }
        }
    }

    fun updateGroupCall(gcId: String, answerStatus: Int, extra: String?, endLink: Boolean = false) {
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    RequestWithFlag(this@GlobalViewModel, gcId, answerStatus, extra, endLink)()
                }
            } catch (e: Exception) {
            }
        }
    }

    fun updateTicketEvoke(ticket: String, evokeEventStatus: String, extra: Boolean? = null, kf: String? = null, status: String? = null) {
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    UpdateRemoteRecord(this@GlobalViewModel, ticket, evokeEventStatus, extra, kf, status)()
                }
            } catch (e: Exception) {
            }
        }
    }

    fun submitPending(cdrId: String? = null) {
        viewModelScope.launch {
            // Runs on the scope's main dispatcher with no try/catch. The cdrId may be null.
            FetchServerResponseLauncher(cdrId, this@GlobalViewModel)()
        }
    }

    /**
     * Clears the lock on every cached entry with this callId, undoing what lockAndSubmitRecord
     * set, and assigns the list back so the cache receives the change.
     */
    internal fun unlockCallRecord(callId: String){
        val rs = LocalRecordCache.records
        rs?.forEach { r ->
            if (r.callId == callId) r.locked = false
        }
        LocalRecordCache.records = rs
    }

    fun reportCallEnd(callId: String) {
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    LoadRecordInfo(this@GlobalViewModel, callId)()
                }
            } catch (e: Exception) {
            }
        }
    }

    fun closeTicket(ticket: String) {
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    LoadRecordDetail(this@GlobalViewModel, ticket)()
                }
            } catch (e: Exception) {
            }
        }
    }

    fun bindRelateShopOrder(id: String, relateShopOrderId: String, memberId: String?) {
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    UpdateRecordStatus(this@GlobalViewModel, id, relateShopOrderId, memberId)()
                }
            } catch (e: Exception) {
            }
        }
    }

}
