/*
 * Error handler that toasts the message when showError is set and otherwise does nothing; the code
 * is unused.
 */
package com.app.callcenter

import app.asset.ToastUtils2

internal class LogOnlyCallback(
    private val showError: Boolean
) : (Int, String) -> Unit {
    override fun invoke(code: Int, msg: String) {
        if (showError) {
            ToastUtils2.showToast(msg)
        }
    }
}
