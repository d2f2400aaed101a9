/*
 * Callback that ignores its code and message, persists the captured SIM call config to
 * CallCenterStore, then publishes it to simCallConfigLiveData.
 */
package com.app.callcenter

import com.app.callcenter.bean.SimCallConfig
import upload.CallCenterStore

internal class SaveConfigCallback(
    private val config: SimCallConfig,
    private val model: CallViewModel
) : (Int, String) -> Unit {
    override fun invoke(p1: Int, p2: String) {
        CallCenterStore.saveSimCallConfig(config)
        model.simCallConfigLiveData.value = config
    }
}
