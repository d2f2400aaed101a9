/*
 * Deferred heartbeat report for callId, sent through model.api when it is invoked.
 */
package com.app.callcenter

internal class LoadRecordInfo(
    private val model: GlobalViewModel,
    private val callId: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        model.api.reportCallHeartbeat2(callId)
    }
}
