package app.socket

import java.net.URLEncoder

/**
 * 连接参数编码：SocketClient 不做 URL 编码，Base64 的 + / = 在这里编码后才能作为参数值
 */
object KeyCodec {
    /**
     * Form encoding: a space becomes "+", while "+" becomes %2B, "/" %2F and "=" %3D.
     */
    fun asKeyValue(value: String): String = URLEncoder.encode(value, "UTF-8")
}
