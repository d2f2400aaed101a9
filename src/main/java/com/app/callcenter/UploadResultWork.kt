package com.app.callcenter

import com.app.common.bean.BaseBean
import com.app.common.bean.ServerResponseCode

internal class UploadResultWork(
    private val response: BaseBean<*>?,
    private val model: GlobalViewModel,
    private val callId: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Only the success code counts; any other answer reports the server's message.
        val success = response?.code == ServerResponseCode.SUCCESS.code
        // A null response counts as a failure and passes a null message.
        model.notifyUploadResult(callId, success, response?.msg)
    }
}
