/*
 * A ChooseItem whose id is an Int.
 */
package com.app.common.bean

class IntChooseItem(id: Int, content: String) : ChooseItem<Int>(id, content)
