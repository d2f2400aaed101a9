/*
 * Serializable mutable holder of taskId, successTotal, errorTotal and errorMsg, which start as
 * empty strings and zeros.
 */
package com.app.callcenter.bean

import java.io.Serializable

class AddCallRoundTaskBean : Serializable {
    var taskId = ""
    var successTotal = 0
    var errorTotal = 0
    var errorMsg = ""
}
