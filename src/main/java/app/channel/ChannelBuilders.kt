/*
 * Starts a producer coroutine that fills a channel and returns that coroutine as the channel's
 * receiving end, and lets the producer suspend until that channel closes. awaitClose2 checks that
 * the current Job is the producer scope itself, because produce hands back one ProducerCoroutine
 * that is both the running job and the channel.
 */
package app.channel

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

public suspend fun awaitClose2(producer:ProducerScope<*>,onExit: () -> Unit) {
    val cause = currentCoroutineContext()[Job]
    check(cause === producer) { "awaitClose() can only be invoked from the producer context" }
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            producer.invokeOnClose {
                cont.resume(Unit)
            }
        }
    } catch (e: Throwable) {
        // onExit runs on both exits: here when the wait ends with an exception such as
        // cancellation, which is then rethrown, and below when the close callback resumes
        // normally.
        onExit.invoke()
        throw e
    }
    onExit.invoke()
}

 fun <E> CoroutineScope.produce(context: CoroutineContext = EmptyCoroutineContext,
                                      capacity:Int=0,
                                      onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
                                      start: CoroutineStart = CoroutineStart.DEFAULT,
                                      onCompletion: ((Throwable?) -> Unit)?=null,
                                     block: suspend ProducerScope<E>.() -> Unit): ReceiveChannel<E> {
    val channel = Channel<E>(capacity,onBufferOverflow)
    val newContext = this.newCoroutineContext(context)
    val coroutine  =  ProducerCoroutine(newContext, channel)
    // The handler is registered before start, so it is attached even if the coroutine finishes at
    // once.
    onCompletion?.let { coroutine.invokeOnCompletion(it) }
    coroutine.start(start, coroutine, block)
    return coroutine
}
