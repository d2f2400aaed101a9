/*
 * Holds a call pre-check response: code and message, call type, plain and masked phone numbers,
 * and contact fields.
 */
package com.app.callcenter.bean

data class PreCheckSipBean (
    var callType: Int = 0,
    var code: Int = 0,
    var iccid: String = "",
    var msg: String = "",
    var plaintextPhone: String = "", //明文号码
    var desensitizePhoneNum: String = "", //脱敏后的号码
    var enterpriseName: String = "",
    var linkName: String = "",
    var gcId: String = "",
    var bizType: Int = 0,
)
