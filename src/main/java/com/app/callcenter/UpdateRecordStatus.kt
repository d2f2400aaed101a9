/*
 * Deferred request that links a round-call record to a customer order; memberId may be null and is
 * passed on as it is.
 */
package com.app.callcenter

internal class UpdateRecordStatus(
    private val model: GlobalViewModel,
    private val id: String,
    private val relateShopOrderId: String,
    private val memberId: String?
) : suspend () -> Unit {
    override suspend fun invoke() {
        model.api.relateRoundCallCustomer(id, relateShopOrderId, memberId)
    }
}
