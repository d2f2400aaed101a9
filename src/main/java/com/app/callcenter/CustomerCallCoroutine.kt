/*
 * Suspending request that saves a SIM number record through the view model's apiService by calling
 * either addSimNumber2 or updateSimNumber2. Both calls receive the same customer, belong, number
 * id, type, suffix and raw password fields, and only the update call also receives the id.
 */
package com.app.callcenter

import com.app.common.bean.BaseBean

internal class CustomerCallCoroutine(
    private val id: String?,
    private val model: CallViewModel,
    private val customerId: Int,
    private val phoneNumberBelong: String,
    private val phoneNumberId: String,
    private val phoneNumberType: String,
    private val phoneSuffix: String,
    private val sipRawPassword: String
) : suspend () -> BaseBean<Any> {
    override suspend fun invoke(): BaseBean<Any> {
        // Without an id the number is added, otherwise the existing one is updated
        return if (id == null || id.length == 0) {
            // A null id and an empty id both take this branch, so updateSimNumber2 never receives
            // an empty id.
            model.apiService.addSimNumber2(
                customerId,
                phoneNumberBelong,
                phoneNumberId,
                phoneNumberType,
                phoneSuffix,
                sipRawPassword
            )
        } else {
            model.apiService.updateSimNumber2(
                id,
                customerId,
                phoneNumberBelong,
                phoneNumberId,
                phoneNumberType,
                phoneSuffix,
                sipRawPassword
            )
        }
    }
}
