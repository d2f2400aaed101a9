/*
 * Wraps an immutable File with a mutable selected flag that starts false.
 */
package com.app.callcenter.bean

import java.io.File

class FileBean(val file: File) {
    var selected = false
}
