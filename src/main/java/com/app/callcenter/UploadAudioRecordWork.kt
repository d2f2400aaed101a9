/*
 * Uploads one recording file as a suspend task, under its call record id and link number, through
 * the view model.
 */
package com.app.callcenter

internal class UploadAudioRecordWork(
    private val model: GlobalViewModel,
    private val audioPath: String,
    private val callRecordId: String,
    private val linkNumber: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        model.uploadAudioFile(audioPath, callRecordId, linkNumber)
    }
}
