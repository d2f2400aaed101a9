/*
 * Holds process-wide lists of status listeners and event handlers, and passes the handlers list to
 * a lazily created SocketClient. connect builds an encrypted, encoded key from the app query and
 * hands it, with the EIO and transport parameters, to the client. Each status change from the
 * client fans out to every registered listener.
 */
package app.socket

import app.log.LogUtil
import com.blankj.utilcode.util.Utils
import util.StringUtils
import java.util.HashMap

object SocketManager {
    /**
     * 链接状态变化监听
     */
    private val listeners = ArrayList<SocketStatusListener>()

    /**
     * 消息处理
     */
    private val handlers = ArrayList<EventHandler>()

    /**
     * 当前的客户端
     */
    private val client: SocketClient by lazy {
        // The client binds the handlers added so far each time it connects.
        val handlers = this@SocketManager.handlers
        // Listeners are called in list order, and one that throws is skipped so the rest are still
        // notified.
        val clientListener = object : SocketStatusListener {
            override fun onStatusChanged(connected: Boolean, errMsg: String?) {
                this@SocketManager.listeners.forEach {
                    try {
                        it.onStatusChanged(connected, errMsg)
                    } catch (ignore: Exception) {

                    }
                }
            }
        }
        SocketClient(handlers, clientListener)
    }

    /**
     * 注册一个监听
     */
    fun registerSocketStatusChangeListener(listener: SocketStatusListener) {
        this.listeners.add(listener)
    }

    /**
     * 解绑
     */
    fun unRegisterSocketStatusChangeListener(listener: SocketStatusListener) {
        this.listeners.remove(listener)
    }

    /**
     * 添加一个消息处理器
     */
    fun addEventHandler(handler: EventHandler) {
        // Handlers are deduplicated by runtime class, so a second instance of an already added
        // class is ignored.
        if (handlers.none { it.javaClass == handler.javaClass }) this.handlers.add(handler)
    }

    /**
     * 断开连接
     */
    fun disconnect() {
        client.disconnect()
    }

    /**
     * 连接
     */
    fun connect() {
        // Any exception while building the key or connecting is swallowed, so nothing reaches the
        // listeners from this step.
        try {
            //原始加密链接
            val query = StringUtils.buildQuery(Utils.getApp()) + "&APP"
            // The "enc-" prefix is added after encryption, and the whole string is then encoded by
            // KeyCodec.
            val encryptedConnQuery = "enc-" + Encryptor.encrypt(query, SocketConfig.key(), SocketConfig.iv())
            val url = SocketConfig.url()
            LogUtil.debug("SocketEngine", "WebSocket链接地址：$url")
            //插入参数
            val params = HashMap<String, String>()
            // EIO=3 selects Engine.IO protocol version 3, and transport asks for WebSocket
            // directly.
            params["EIO"] = "3"
            params["transport"] = "websocket"
            params["key"] = KeyCodec.asKeyValue(encryptedConnQuery)
            //连接
            client.connect(url, params)
        } catch (ignore: Exception) {

        }
    }

}
