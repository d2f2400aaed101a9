/*
 * Permission entry with a code, name and description; granted starts false.
 */
package com.zendelia.rxk.bean

class SystemPermissionBean(val code: String, val name: String, val desc: String) {
    var granted = false
}
