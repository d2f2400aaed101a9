package com.app.callcenter

import app.callrecord.RecordManager
import app.softphone.CallRecordStore
import com.app.common.bean.ServerResponseCode
import ext.nullToEmpty

internal class SubmitCallRecordWork(
    private val model: GlobalViewModel,
    private val orderId: String?,
    private val customerId: String?,
    private val linkPhone: String?,
    private val linkName: String?,
    private val callType: Int,
    private val callDuration: Long,
    private val startTime: Long,
    private val endTime: Long
) : suspend () -> Unit {
    override suspend fun invoke() {
        // orderId is the local call id, linkPhone its linkDataId and linkName the number called.
        val callId = nullToEmpty(orderId)
        val number = nullToEmpty(linkName)
        try {
            val result = model.api.uploadCallRecord2(callId, customerId, linkPhone, number, callType, callDuration, startTime, endTime)
            val recordId = result?.data
            // A success code without a record id counts as a refusal too.
            if (result?.code != ServerResponseCode.SUCCESS.code || recordId.isNullOrBlank()) {
                // A refused record is unlocked so a later scan submits it again.
                model.unlockCallRecord(callId)
                return
            }
            // The id is stored before the upload, so the sync no longer picks this record up.
            CallRecordStore.applyRecordId(callId, recordId)
            // Only a call with talk time has a recording to upload.
            if (callDuration > 0) {
                // The recording is found by the number called and the start time.
                val path = RecordManager.findRecordPath(model.app, number, startTime)
                if (!path.isNullOrBlank()) model.uploadWhenConnected(model.app, path, callDuration, recordId)
            }
        } catch (e: Exception) {
            // Any failure unlocks the record; once an id is stored the sync still skips it.
            model.unlockCallRecord(callId)
        }
    }
}
