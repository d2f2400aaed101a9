/*
 * Error callback that ignores the code and publishes a failed claim result carrying the message.
 */
package com.app.callcenter

import com.app.callcenter.bean.ClaimOperateBean

internal class ClaimFailureCallback(
    private val model: CallViewModel
) : (Int, String) -> Unit {
    override fun invoke(code: Int, msg: String) {
        model.claimOperateLiveData.value = ClaimOperateBean(false, msg)
    }
}
