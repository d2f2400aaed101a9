/*
 * Success counterpart of PreCheckResultCallback. The dashboard gets true, an empty message and the
 * success code on recordPathLiveData, while other callers get the success code with the possibly
 * null bean on callTypeLiveData.
 */
package com.app.callcenter

import com.app.callcenter.bean.PreCheckSipBean

internal class PreCheckSipCoroutine(
    private val fromDashboard: Boolean,
    private val model: CallViewModel
) : suspend (PreCheckSipBean?) -> Unit {
    override suspend fun invoke(value: PreCheckSipBean?) {
        if (fromDashboard) {
            model.recordPathLiveData.value = Triple(true, "", model.getSuccessCode())
        } else {
            model.callTypeLiveData.value = Pair(model.getSuccessCode(), value)
        }
    }
}
