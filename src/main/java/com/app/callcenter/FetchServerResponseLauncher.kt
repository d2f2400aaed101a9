package com.app.callcenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ext.nullToEmpty

internal class FetchServerResponseLauncher(
    private val cdrId: String?,
    private val model: GlobalViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The server's answer is not used; a failed request is dropped like the other reports.
        try {
            // Runs on the IO dispatcher so the calling thread is not blocked.
            withContext(Dispatchers.IO) {
                // A null cdrId is sent as empty text.
                model.api.upAndDownCall2(nullToEmpty(cdrId))
            }
        } catch (e: Exception) {
        }
    }
}
