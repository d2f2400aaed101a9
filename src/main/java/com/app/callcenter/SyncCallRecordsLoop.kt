package com.app.callcenter

import upload.LocalRecordCache

internal class SyncCallRecordsLoop(
    private val model: GlobalViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Every unlocked record the server has not numbered yet is locked and submitted; the flag
        // keeps a second sync from starting meanwhile.
        model.pendingLatestUpload = true
        try {
            // A null cache submits nothing.
            LocalRecordCache.records
                ?.filter { !it.locked && it.recordId.isNullOrBlank() }
                ?.forEach { model.lockAndSubmitRecord(it.endTime, it) }
        } finally {
            // Cleared even when a submit throws, or no later sync could start.
            model.pendingLatestUpload = false
        }
    }
}
