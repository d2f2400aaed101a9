/*
 * Uploads a batch of local call recordings as a suspend task on the IO dispatcher, finding each
 * file by link number and save time and handing it with its record id to the view model.
 */
package com.app.callcenter

import app.callrecord.RecordManager
import com.app.callcenter.bean.LocalCallRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ext.nullToEmpty

internal class UploadAudioListWork(
    private val audios: List<LocalCallRecord>,
    private val model: GlobalViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        // One recording at a time; records the server has not numbered yet are skipped.
        withContext(Dispatchers.IO) {
            audios.forEach { record ->
                val recordId = record.recordId
                if (!recordId.isNullOrBlank()) {
                    model.uploading = true
                    val path = RecordManager.findRecordPath(model.app, record.linkNumber, record.saveTime)
                    // A path that is not found still goes to the upload, after nullToEmpty.
                    model.uploadAudioFile(nullToEmpty(path), recordId, record.linkNumber)
                }
            }
        }
    }
}
