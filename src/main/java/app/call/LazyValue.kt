package app.call

/**
 * 单例延迟加载实现
 */
abstract class LazyValue(@JvmField val creator: (Any?) -> Any?) {

    /**
     * Volatile so a value written inside the lock is visible to the unlocked fast-path read in
     * other threads.
     */
    @Volatile
    @JvmField
    var value: Any? = null

    /**
     * 获取实例，假如无当前缺省缓存，则执行初始化[creator]
     *
     * @param initParam 单例创建参数
     */
    fun getOrCreate(initParam: Any?): Any? {
        // Read the field once so the null check and the returned value see the same reference.
        val obj = value
        if (obj == null) {
            // Double-checked locking: creator runs at most once per instance unless it returns
            // null, in which case a later call runs it again.
            synchronized(this) {
                // value有可能被赋值了，再次进行一次缓存检查
                return value ?: creator(initParam).also { value = it }
            }
        } else {
            return obj
        }
    }

    /**
     * 如果创建后不检测值是否创建，可以进行该检测
     *
     * 如:
     * ```
     * when {
     * boolean -> true
     * liveValue.isInitialized() -> do something
     * }
     * ```
     */
    fun isInitialized() = value != null

    /**
     * 确定值是否创建后，才调用该方法
     *
     * @see isInitialized
     */
    fun requireValue(): Any = value!!

    /**
     * 如果已有缓存值，则优先获取，不执行创建
     * @param initParam 创建缓存的初始化参数
     */
    fun getOrCreateCached(initParam: Any?) = value ?: getOrCreate(initParam)
}
