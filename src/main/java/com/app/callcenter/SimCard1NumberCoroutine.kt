/*
 * Handles the lookup result for SIM card 1. A null result clears simCard1Number on the captured
 * config in place, and then saveSimPhoneNumber continues with that config and the phone.
 */
package com.app.callcenter

import com.app.callcenter.bean.SimCallConfig
import com.app.callcenter.bean.SimCardInfoBean

internal class SimCard1NumberCoroutine(
    private val config: SimCallConfig,
    private val model: CallViewModel,
    private val phone: String
) : suspend (SimCardInfoBean?) -> Unit {
    override suspend fun invoke(value: SimCardInfoBean?) {
        if (value == null) {
            config.simCard1Number = ""
        }
        model.saveSimPhoneNumber(config, phone)
    }
}
