/*
 * Base for selectable list entries that pair an id with display content.
 */
package com.app.common.bean

import java.io.Serializable

abstract class ChooseItem<T>(val id: T, val content: String) : Serializable {

    var selected : Boolean = false
    var data : Any? = null
}
