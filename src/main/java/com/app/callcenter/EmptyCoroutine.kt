/*
 * No-op success handler for suspending calls whose result is ignored.
 */
package com.app.callcenter

internal class EmptyCoroutine : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
    }
}
