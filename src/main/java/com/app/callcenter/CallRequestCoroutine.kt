/*
 * Suspending request that passes the phone number, its id and type, and the nullable customer id
 * to apiService.followCallRecords2, then returns that BaseBean unchanged.
 */
package com.app.callcenter

import com.app.common.bean.BaseBean

internal class CallRequestCoroutine(
    private val model: CallViewModel,
    private val phoneNumber: String,
    private val phoneNumberId: String,
    private val phoneNumberType: String,
    private val customerId: String?
) : suspend () -> BaseBean<Any> {
    override suspend fun invoke(): BaseBean<Any> {
        return model.apiService.followCallRecords2(phoneNumber, phoneNumberId, phoneNumberType, customerId)
    }
}
