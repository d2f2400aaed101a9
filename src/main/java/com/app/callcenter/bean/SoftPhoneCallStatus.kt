/*
 * A closed set of call stages, each a singleton carrying a numeric code from 11 to 15.
 */
package com.app.callcenter.bean

sealed class SoftPhoneCallStatus(val code: Int) {
    object CallPrepare : SoftPhoneCallStatus(11)
    object Calling : SoftPhoneCallStatus(12)
    object CallConnected : SoftPhoneCallStatus(13)
    object CallFailed : SoftPhoneCallStatus(14)
    object CallEnd : SoftPhoneCallStatus(15)
}
