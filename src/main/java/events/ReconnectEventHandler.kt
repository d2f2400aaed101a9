/*
 * Subscribes to the single reconnect event and answers it by calling SocketManager.connect,
 * ignoring the event's data.
 */
package events

import app.socket.EventHandler
import app.socket.SocketManager

/**
 * 服务端通知重连：关闭当前 socket 并重新建立连接
 */
class ReconnectEventHandler : EventHandler {
    override fun events(): List<String> = listOf(EVENT_RECONNECT)

    override fun handle(event: String, data: String?) {
        SocketManager.connect()
    }

    companion object {
        /** 服务端要求重连的事件名 */
        const val EVENT_RECONNECT = "reconnect"
    }
}
