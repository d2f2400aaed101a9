/*
 * Serializable flag holding a code and a boolean value for one column id.
 */
package com.app.pass.bean

import java.io.Serializable

class FieldOperate(
    val id: String,
    val columnId: String,
    val code: String,
    val value: Boolean
) : Serializable
