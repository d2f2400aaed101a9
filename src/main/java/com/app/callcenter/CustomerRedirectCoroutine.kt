/*
 * Success handler that stamps the captured customer id onto the returned redirect flag, then
 * publishes it to recordSettingLiveData.
 */
package com.app.callcenter

import com.app.callcenter.bean.CustomerRedirectFlagBean

internal class CustomerRedirectCoroutine(
    private val customerId: String,
    private val model: CallViewModel
) : suspend (CustomerRedirectFlagBean?) -> Unit {
    override suspend fun invoke(value: CustomerRedirectFlagBean?) {
        // A null result skips stamping and is still published as null.
        value?.let { it.customerId = customerId
        }
        model.recordSettingLiveData.value = value
    }
}
