/*
 * Because errMsg defaults to null, a caller can report a change with only the connected flag.
 */
package app.socket

/**
 * 连接状态变化监听
 */
interface SocketStatusListener {
    fun onStatusChanged(connected: Boolean, errMsg: String? = null)
}
