/*
 * Serializable field code and value, whose column id and serial stay reassignable.
 */
package com.app.pass.bean

import java.io.Serializable

class SubmitColumn(
    val fieldCode: String,
    var columnId: String,
    var columnSerial: String,
    val value: String? = null,
) : Serializable
