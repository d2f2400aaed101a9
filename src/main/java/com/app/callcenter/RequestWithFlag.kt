/*
 * Deferred request that binds a customer to a SIP call record; each constructor value is passed
 * unchanged to attachCustomerAndCallRecordSip2 when invoked.
 */
package com.app.callcenter

internal class RequestWithFlag(
    private val model: GlobalViewModel,
    private val gcId: String,
    private val answerStatus: Int,
    private val extra: String?,
    private val endLink: Boolean
) : suspend () -> Unit {
    override suspend fun invoke() {
        model.api.attachCustomerAndCallRecordSip2(gcId, answerStatus, extra, endLink)
    }
}
