/*
 * Data class for one call-history record. Every field has a default, so an instance can be built
 * with no arguments.
 */
package com.app.callcenter.bean

/**
 * Equality and hashCode use all seventeen constructor fields, so two records with the same id but
 * differing fields are unequal.
 */
data class HistoryCallBean(
    var beginTime: String = "",
    var endTime: String = "",
    var callRecordType: Int = 0,
    var customerDelFlag: Int = 0,
    var direction: Int = 0,
    var id: String = "",
    var duration: Int = 0,
    var callStatus: Int = 0,//接通状态
    var linkDataId: String = "",//客户id
    var linkName: String = "",
    var linkNumber: String = "",//客户号码
    var linkType: Int = 0,
    var staffDelFlag: Int = 0,
    var staffId: String = "",
    var userName: String = "",
    var seatNumber: String = "",//座席号码
    var hasRecording: Int = 0,//录音 0-无，1-有
)
