/*
 * Immutable pair of a type string and its description.
 */
package com.zendelia.rxk.bean

class OperationEventBean(val type: String, val desc: String) {

}
