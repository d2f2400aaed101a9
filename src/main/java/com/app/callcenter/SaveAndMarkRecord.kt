package com.app.callcenter

import ext.nullToEmpty

internal class SaveAndMarkRecord(
    private val model: GlobalViewModel,
    private val callDetailId: String,
    private val customerId: String,
    private val extra: String?
) : suspend () -> Unit {
    /**
     * Nothing is caught or retried here; a failed request reaches the caller.
     */
    override suspend fun invoke() {
        // extra is the linkDataId, sent empty when there is none.
        model.api.attachCustomerAndCallRecord2(callDetailId, customerId, nullToEmpty(extra))
    }
}
