/*
 * Deferred call that hangs up the round call for ticket through model.api when it is invoked.
 */
package com.app.callcenter

internal class LoadRecordDetail(
    private val model: GlobalViewModel,
    private val ticket: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        model.api.hangUpRoundCall(ticket)
    }
}
