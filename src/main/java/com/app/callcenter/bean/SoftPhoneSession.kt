/*
 * A mutable holder for one soft-phone call. The constructor requires phone, serverType and clue,
 * and every other field defaults to null, -1 or false and can be set afterwards.
 */
package com.app.callcenter.bean

class SoftPhoneSession(
    var customerId: String? = null,
    var name: String? = null,
    var phone: String,
    var desensitizePhone: String? = null,
    var companyName: String? = null,
    var gcId: String? = null,
    var serverType: Int,
    var phoneCheckResult: Int = -1,
    var linkId: String? = null,
    var clue: Boolean
) {
    var hasClickCreateCustomer: Boolean = false
    var roundCall: Boolean = false
    var hasShowed: Boolean = false

    var followRecordRequired: Boolean = false

    var quickCallPhone = false
}
