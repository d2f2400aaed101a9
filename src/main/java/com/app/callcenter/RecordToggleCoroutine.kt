/*
 * Success handler for toggling recording: it stores a path in CallCenterStore, then publishes
 * isOpen to uploadLiveData.
 */
package com.app.callcenter

import upload.CallCenterStore
import ext.nullToEmpty
import ext.safeString

internal class RecordToggleCoroutine(
    private val isOpen: Boolean,
    private val phone: String,
    private val model: CallViewModel
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        // When opening, the path comes from the result value; when closing, it comes from the
        // captured phone.
        val path = if (isOpen) safeString(value) else nullToEmpty(phone)
        // A blank path is not saved, but uploadLiveData is still set.
        if (!path.isBlank()) {
            CallCenterStore.savePath(path)
        }
        model.uploadLiveData.value = isOpen
    }
}
