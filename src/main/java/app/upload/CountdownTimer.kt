/*
 * Runs the countdown as one coroutine in the caller's scope.
 */
package app.upload

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 倒计时：每秒回调剩余秒数，结束时回调 onFinish；取消返回的 Job 即停止。
 */
object CountdownTimer {

    fun start(seconds: Int, scope: CoroutineScope, onTick: (Int) -> Unit, onFinish: () -> Unit): Job {
        return scope.launch {
            // start(3) calls onTick with 3, 2 and 1, each followed by a one-second delay, then
            // calls onFinish; a value of 0 or less calls onFinish at once.
            for (left in seconds downTo 1) {
                onTick(left)
                delay(1000)
            }
            onFinish()
        }
    }
}
