/*
 * Base event tagged with a column id; it passes 1 as the EventBusMessage type argument.
 */
package com.app.pass.bean

import com.app.base.bean.EventBusMessage

open class TableEvent<T>(val columnId: String, value: T) : EventBusMessage<T>(1, value)
