/*
 * Builds a Handler on a given Looper, preferring one whose messages are asynchronous, and wraps
 * the main-looper Handler in mainDispatcher. On SDK 28 and up it calls the static createAsync by
 * reflection; below that it looks for the hidden constructor that takes an async flag, and falls
 * back to a plain Handler.
 */
package app.async

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

// 主线程帮助类，能获取主线程的调度程序

/**
 * 创建 Handler，async 为 true 时尽量创建异步 Handler
 */
fun createHandler(looper: Looper, async: Boolean): Handler {
    if (async) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }
        val constructor: Constructor<Handler> = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.java
            )
        } catch (ignore: NoSuchMethodException) {
            // Hidden constructor absent. Fall back to non-async constructor.
            return Handler(looper)
        }
        // The null argument is the Handler.Callback and true is the async flag.
        return constructor.newInstance(looper, null, true)
    }
    return Handler(looper)
}

@Volatile
private var choreographer: Choreographer? = null

/**
 * 主线程
 */
@JvmField
val mainDispatcher: MainDispatcher? = try {
    HandlerDispatcher(createHandler(Looper.getMainLooper(), true))
} catch (e: Throwable) {
    // Any reflection or construction failure leaves mainDispatcher null, so callers must handle
    // null.
    null
}
