/*
 * Deferred acknowledgement of a call evoke event; the three nullable values go to ackCallEvoke
 * unchanged, and any exception reaches whoever invokes it.
 */
package com.app.callcenter

internal class UpdateRemoteRecord(
    private val model: GlobalViewModel,
    private val ticket: String,
    private val evokeEventStatus: String,
    private val extra: Boolean?,
    private val kf: String?,
    private val status: String?
) : suspend () -> Unit {
    override suspend fun invoke() {
        model.api.ackCallEvoke(ticket, evokeEventStatus, extra, kf, status)
    }
}
