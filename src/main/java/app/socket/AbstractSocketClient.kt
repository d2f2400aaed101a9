/*
 * Shared state for socket clients: logTag takes the simple name of the concrete subclass, and
 * handler posts work onto the main looper.
 */
package app.socket

import android.os.Handler
import android.os.Looper

/**
 * Socket 客户端基类：事件处理器、状态监听和主线程 Handler
 */
abstract class AbstractSocketClient(
    val handlers: ArrayList<EventHandler>,
    val statusListener: SocketStatusListener?,
) {
    val handler = Handler(Looper.getMainLooper())

    val logTag: String = javaClass.simpleName
}
