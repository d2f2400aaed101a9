package app.asset

import bus.MessageBus
import com.app.base.bean.EventBusMessage
import com.app.base.bean.SimpleEventMessage
import logging.LogUtil

/* 事件发布订阅工具 */
object EventBusUtils {
    /**
     * Every register and unregister is logged along with the subscriber.
     */
    fun register(subscriber: Any) {
        MessageBus.getDefault().register(subscriber)
        LogUtil.log("register              $subscriber")
    }

    fun unregister(subscriber: Any) {
        MessageBus.getDefault().unregister(subscriber)
        LogUtil.log("unregister              $subscriber")
    }

    fun post(event: EventBusMessage) {
        MessageBus.getDefault().post(event)
    }

    /**
     * Posts a SimpleEventMessage that carries only its type code.
     */
    fun postSimpleEvent(type: Int) {
        MessageBus.getDefault().post(SimpleEventMessage(type))
    }

    fun isRegistered(subscriber: Any): Boolean {
        return MessageBus.getDefault().isRegistered(subscriber)
    }
}
