package com.app.callcenter

import android.content.Context
import app.callrecord.RecordManager
import com.app.common.bean.ServerResponseCode
import ext.nullToEmpty

internal class UploadTaskWork(
    private val retryCount: Int?,
    private val retry: Boolean,
    private val context: Context?,
    private val callId: String?,
    private val duration: Long?,
    private val model: GlobalViewModel,
    private val id: String,
    private val silence: Boolean?
) : suspend () -> Unit {
    override suspend fun invoke() {
        // With a context the recording of the number (callId) nearest the time (duration) is
        // uploaded under the record id; without one only the call itself is reported.
        if (context != null) {
            val path = RecordManager.findRecordPath(context, nullToEmpty(callId), duration)
            model.uploadWhenConnected(context, nullToEmpty(path), duration, id)
            return
        }
        // A retried report is sent again, up to retryCount times, until the server accepts it.
        var left = if (retry) retryCount ?: 1 else 1
        // left starts at retryCount when retry is set, else at 1. A null retryCount gives one try,
        // retryCount 3 allows three, and 0 or below sends nothing.
        while (left-- > 0) {
            // A null result counts as a failed try.
            val result = model.api.upAndDownCall2(id)
            if (result?.code == ServerResponseCode.SUCCESS.code) break
        }
    }
}
