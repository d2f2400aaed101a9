/*
 * Turns a batch-progress payload into a claim result on claimOperateLiveData: success with an
 * empty message when no error is found, otherwise failure carrying the first error message.
 */
package com.app.callcenter

import com.app.callcenter.bean.ClaimOperateBean
import com.app.common.bean.BatchProgress
import com.blankj.utilcode.util.GsonUtils
import ext.nullToEmpty
import ext.safeString

internal class BatchProgressCoroutine(
    private val model: CallViewModel
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        // Only the first entry of errorMessageList is used, and a null payload, list or entry
        // leaves message null.
        val message = GsonUtils.fromJson(safeString(value), BatchProgress::class.java)
            ?.errorMessageList
            ?.firstOrNull()
        val errorMsg = nullToEmpty(message)
        if (errorMsg.length == 0) {
            model.claimOperateLiveData.value = ClaimOperateBean(true, "")
        } else {
            model.claimOperateLiveData.value = ClaimOperateBean(false, errorMsg)
        }
    }
}
