package com.app.callcenter

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ext.nullToEmpty

/**
 * Nothing checks callId here; a null one goes through nullToEmpty and the upload still runs.
 */
internal class UploadWhenConnectedWork(
    private val context: Context,
    private val path: String,
    private val duration: Long?,
    private val model: GlobalViewModel,
    private val callId: String?
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The recording goes up under the record id; no number is known here for the object key.
        model.uploading = true
        withContext(Dispatchers.IO) {
            model.uploadAudioFile(path, nullToEmpty(callId), "")
        }
    }
}
