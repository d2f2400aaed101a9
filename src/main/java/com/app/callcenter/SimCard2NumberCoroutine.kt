/*
 * Handles the lookup result for SIM card 2. A null result clears simCard2Number on the captured
 * config in place, and then the config is persisted and published.
 */
package com.app.callcenter

import com.app.callcenter.bean.SimCallConfig
import com.app.callcenter.bean.SimCardInfoBean
import upload.CallCenterStore

internal class SimCard2NumberCoroutine(
    private val config: SimCallConfig,
    private val model: CallViewModel
) : suspend (SimCardInfoBean?) -> Unit {
    override suspend fun invoke(value: SimCardInfoBean?) {
        if (value == null) {
            config.simCard2Number = ""
        }
        // The config is saved even when the result is non-null and simCard2Number is left
        // unchanged.
        CallCenterStore.saveSimCallConfig(config)
        model.simCallConfigLiveData.value = config
    }
}
