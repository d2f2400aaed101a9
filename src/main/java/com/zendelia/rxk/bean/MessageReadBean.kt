package com.zendelia.rxk.bean

import com.app.base.bean.EventBusMessage

/**
 * Event-bus message whose payload is the single id string passed in.
 */
class MessageReadBean(id: String) : EventBusMessage<String>(message = id)
