/*
 * Error handler that toasts the message only when showError is set, then always clears
 * basePageLiveData; the code is unused.
 */
package com.app.callcenter

import app.asset.ToastUtils2

internal class ErrorLogCallback(
    private val showError: Boolean,
    private val model: CallViewModel
) : (Int, String) -> Unit {
    override fun invoke(code: Int, msg: String) {
        if (showError) {
            ToastUtils2.showToast(msg)
        }
        model.basePageLiveData.value = null
    }
}
