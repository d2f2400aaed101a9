/*
 * Thin wrapper over the default EventBus instance. Subscribers register and unregister through it,
 * with a log line for each call. Events go out either as a caller-built EventBusMessage or as a
 * SimpleEventMessage carrying only an int type.
 */
package app.asset

import com.app.base.bean.EventBusMessage
import com.app.base.bean.SimpleEventMessage
import app.log.LogUtil
import org.greenrobot.eventbus.EventBus

/* 事件发布订阅工具 */
object EventBusUtils {
    fun register(subscriber: Any) {
        EventBus.getDefault().register(subscriber)
        LogUtil.log("register              $subscriber")
    }

    fun unregister(subscriber: Any) {
        EventBus.getDefault().unregister(subscriber)
        LogUtil.log("unregister              $subscriber")
    }

    fun post(event: EventBusMessage<*>) {
        EventBus.getDefault().post(event)
    }

    fun postSimpleEvent(type: Int) {
        EventBus.getDefault().post(SimpleEventMessage(type))
    }

    fun isRegistered(subscriber: Any): Boolean {
        return EventBus.getDefault().isRegistered(subscriber)
    }
}
