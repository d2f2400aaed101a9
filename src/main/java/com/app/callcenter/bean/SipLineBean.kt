/*
 * Serializable line record whose constructor fields all default to empty strings, zero or false.
 */
package com.app.callcenter.bean

import java.io.Serializable

data class SipLineBean(
    var lineId: String = "",
    var lineName: String = "",
    var selected: Boolean = false,
    var prefix: String="",
    var suffix: String="",
    var serverType: Int=0,
    var feeFlag: Int=0,
): Serializable {
    /**
     * Declared in the body, so data-class equals, hashCode, copy and toString ignore it.
     */
    var allUsedFlag: Int? = null
}
