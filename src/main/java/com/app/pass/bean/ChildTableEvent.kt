/*
 * Base event tagged with a module id; it passes 2 as the EventBusMessage type argument.
 */
package com.app.pass.bean

import com.app.base.bean.EventBusMessage

open class ChildTableEvent<T>(val moduleId: String, value: T) : EventBusMessage<T>(2, value)
