package app.socket

/**
 * 消息处理器：处理 events() 中的事件
 */
interface EventHandler {
    /**
     * The event names this handler is registered for.
     */
    fun events(): List<String>

    /** Runs on the main thread with the event's first argument as text. */
    fun handle(event: String, data: String?)
}
