/*
 * Mutable holder for name, path and size, which default to null, null and 0.
 */
package com.app.pass.bean

class EnclosureBean(
    var name: String? = null,
    var path: String?=null,
    var size: Int=0
)
