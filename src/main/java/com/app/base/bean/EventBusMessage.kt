package com.app.base.bean

/**
 * An event posted on the bus: a type code and an optional payload, read back as data.
 */
open class EventBusMessage<T>(val type: Int = 0, message: T? = null) {
    /**
     * Null when posted with no payload; receivers tell messages apart by type.
     */
    val data: T? = message
}
