/*
 * A mutable call record waiting for upload; beginTime, audioPath and outOfSize are nullable but
 * default to non-null values.
 */
package com.app.callcenter.bean

class WaitUploadCallRecordBean {
    var duration: Int = 0
    var linkName: String = ""
    var linkNumber: String = ""
    var id: String= ""
    var beginTime: String? = ""

    var audioPath: String? = ""
    var outOfSize: Boolean? = false
}
