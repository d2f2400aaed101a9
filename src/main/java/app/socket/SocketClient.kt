/*
 * Runs one Socket.IO connection. connect closes any earlier socket, builds the query, creates the
 * socket, and registers every handler's events plus the connect, error and disconnect listeners
 * before opening it. Event payloads and status changes are posted through handler rather than run
 * on the socket library's callback thread. After a connect event, the heartbeat runnable emits
 * "heart" every 10 s until a disconnect event removes it.
 */
package app.socket

import app.log.LogUtil
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.net.URISyntaxException

class SocketClient(handlers: ArrayList<EventHandler>, statusListener: SocketStatusListener?):
    AbstractSocketClient(handlers, statusListener) {

    /**
     * 当前的Socket
     */
    private var socket: Socket? = null

    /**
     * 是否链接成功了
     */
    private var connected = false

    /**
     * 连接
     */
    fun connect(url: String, query: Map<String, String>) {
        try {
            // Closing first keeps a repeated connect from leaving the previous socket open.
            disconnect()
            val sbQuery = StringBuilder()
            // Pairs are joined as key=value with "&" and no URL encoding. For example, {EIO=3,
            // transport=websocket} gives "EIO=3&transport=websocket", in the map's iteration
            // order.
            for ((key, value) in query) {
                if (sbQuery.isNotEmpty()) {
                    sbQuery.append("&")
                }
                sbQuery.append(key)
                sbQuery.append("=")
                sbQuery.append(value)
            }
            val opts = IO.Options()
            opts.query = sbQuery.toString()
            opts.reconnection = true     // 是否重连
            // Connect timeout is 5000 ms, and the gap between reconnect attempts is capped at
            // 10000 ms.
            opts.timeout = 5000
            opts.reconnectionDelayMax = 10000
            this.socket = IO.socket(url, opts)
            //处理消息
            for (handler in handlers) {
                for (event in handler.events()) {
                    // Only the first event argument is passed on, converted to a string, or null
                    // if there is none.
                    socket?.on(event, Emitter.Listener { args ->
                        LogUtil.debug(logTag, "$event -> ${args.firstOrNull()?.toString()}")
                        this.handler.post {
                            handler.handle(event, args?.firstOrNull()?.toString())
                        }
                    })
                }
            }
            //链接上
            socket?.on(Socket.EVENT_CONNECT, Emitter.Listener { args ->
                LogUtil.debug(logTag, "socket connect")
                this.handler.post { statusListener?.onStatusChanged(true) }
                connected = true
                //发送心跳
                handler.removeCallbacks(heartbeat)
                handler.post(heartbeat)
            })
            //出错了
            socket?.on(Socket.EVENT_CONNECT_ERROR, Emitter.Listener { args ->
                LogUtil.debug(logTag, "socket connect error : ${args.firstOrNull()}")
                this.handler.post { statusListener?.onStatusChanged(false) }
                connected = false
            })
            //断开
            socket?.on(Socket.EVENT_DISCONNECT, Emitter.Listener { args ->
                LogUtil.debug(logTag, "socket disconnect")
                this.handler.post { statusListener?.onStatusChanged(false) }
                connected = false
                //取消心跳
                handler.removeCallbacks(heartbeat)
            })
            //打开
            socket?.open()
        } catch (e: URISyntaxException) {
            // This failure comes from IO.socket and is reported directly, not posted through
            // handler.
            connected = false
            statusListener?.onStatusChanged(false)
        }
    }

    /**
     * 断开
     */
    fun disconnect() {
        // If close throws, the exception is swallowed and connected keeps its old value.
        try {
            socket?.close()
            connected = false
        } catch (ignore: Exception) {

        }
    }

    /**
     * 心跳包
     */
    val heartbeat: Runnable = object : Runnable {
        override fun run() {
            // It reschedules itself before emitting, so the loop continues until removeCallbacks.
            // The first beat runs at once on connect.
            handler.postDelayed(this, 10000)
            socket?.emit("heart")
        }
    }

}
