package app.init

import android.app.Application

/**
 * 初始化入口
 */
object ConfigInitializer {
    /**
     * 当前不执行任何操作
     */
    fun initialize(
        application: Application,
        creator: (((() -> Unit)?) -> Unit)? = null,
        successCodeKey: String = "code",
        attempts: Int = 1,
    ) {

    }
}
