/*
 * Connection settings held in memory: set replaces url, key and iv together, and none of them
 * outlives the process.
 */
package app.socket

/**
 * Socket 连接设置：地址和加密连接参数的 key/iv，由应用或测试在连接前设置
 */
object SocketConfig {
    private var url = ""
    private var key = ""
    private var iv = ""

    fun set(url: String, key: String, iv: String) {
        this.url = url
        this.key = key
        this.iv = iv
    }

    fun url() = url

    fun key() = key

    fun iv() = iv
}
