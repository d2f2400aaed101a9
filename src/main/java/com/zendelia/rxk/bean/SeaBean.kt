/*
 * Entry with an id and a name, plus a mutable selected flag that starts false.
 */
package com.zendelia.rxk.bean

class SeaBean(val id: String, val openSeaName: String) {
    var selected = false
}
