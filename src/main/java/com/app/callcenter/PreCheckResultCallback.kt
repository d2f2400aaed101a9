/*
 * Handles a failed SIP pre-check. The dashboard gets a failed Triple on recordPathLiveData, while
 * other callers get a toast and the error code on callTypeLiveData.
 */
package com.app.callcenter

import global.GlobalViewModelHolder
import app.asset.ToastUtils2

internal class PreCheckResultCallback(
    private val fromDashboard: Boolean,
    private val model: CallViewModel
) : (Int, String) -> Unit {
    override fun invoke(code: Int, msg: String) {
        // This step is skipped when the holder returns null.
        GlobalViewModelHolder.get()?.pendingLatestUpload = false
        if (fromDashboard) {
            model.recordPathLiveData.value = Triple(false, msg, code)
        } else {
            ToastUtils2.showToast(msg)
            model.callTypeLiveData.value = Pair(code, null)
        }
    }
}
