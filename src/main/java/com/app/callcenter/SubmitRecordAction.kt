package com.app.callcenter

import app.softphone.CallRecordStore
import com.app.common.bean.ServerResponseCode

internal class SubmitRecordAction(
    private val model: GlobalViewModel,
    private val cdrId: String,
    private val orderId: String,
    private val extra: String?
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Once the server binds the call to the customer, the local record carries the customer too.
        val result = model.api.attachCustomerAndCallPoint2(cdrId, orderId, extra)
        if (result?.code == ServerResponseCode.SUCCESS.code) {
            // Runs only after the server confirms the binding.
            CallRecordStore.applyCustomerId(cdrId, orderId, extra)
        }
    }
}
