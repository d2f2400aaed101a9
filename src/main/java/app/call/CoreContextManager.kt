/*
 * One process-wide slot for the CoreContext: it is null until setCoreContext runs, and each call
 * replaces the previous value.
 */
package app.call

/**
 * 当前 LinPhone 上下文的持有者
 */
object CoreContextManager {
    private var coreContext: CoreContext? = null

    fun setCoreContext(context: CoreContext) {
        coreContext = context
    }

    fun currentContext(): CoreContext? = coreContext
}
