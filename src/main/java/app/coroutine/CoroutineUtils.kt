/*
 * Runs a suspending receiver from plain code in two ways. startCoroutine calls it with a value and
 * a probed completion, between d0_2.c and d0_2.a on the completion's context. It resumes the
 * completion itself only when the receiver finishes without suspending, passing either the result
 * or the thrown error. invokeAndAwait calls the receiver with a holder and passes any immediate
 * result to holder.b0. It then turns the outcome into a return value, a thrown cause, or
 * COROUTINE_SUSPENDED.
 */
package app.coroutine

import jobs.CompletedExceptionally
import jobs.JobStates
import kotlinx.coroutines.internal.d0_2
import kotlinx.coroutines.internal.y_2
import probes.DebugProbes
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

object CoroutineUtils {

    /* 启动协程 */
    @JvmStatic
    fun <T> startCoroutine(
        receiver: Function2<Any?, Continuation<T>, Any?>,
        value: Any?,
        completion: Continuation<T>
    ) {
        val probeCompletion = DebugProbes.probeCoroutineCreated(completion)
        val result = try {
            val ctx = completion.context
            var oldValue = d0_2.c(ctx, null)
            try {
                (receiver as kotlin.jvm.functions.Function2<Any?, Any?, Any?>).invoke(
                    value,
                    probeCompletion
                )
            } finally {
                // This sits in finally so the value from d0_2.c reaches d0_2.a even when the
                // receiver throws.
                d0_2.a(ctx, oldValue)
            }
        } catch (e: Throwable) {
            probeCompletion.resumeWith(Result.failure(e))
            return
        }
        // On COROUTINE_SUSPENDED nothing is resumed here; completion is left to whatever later
        // resumes the receiver.
        if (result !== COROUTINE_SUSPENDED) {
            probeCompletion.resumeWith(Result.success(result as T))
        }
    }

    /* 挂起并等待协程 */
    @JvmStatic
    fun invokeAndAwait(
        holder: y_2<*>?,
        value: Any?,
        receiver: Function2<Any?, y_2<*>?, Any?>
    ): Any? {
        val invoke: Any? = try {
            (receiver as kotlin.jvm.functions.Function2<Any?, Any?, Any?>).invoke(
                value,
                holder
            )
        } catch (e: Throwable) {
            // A thrown error becomes a CompletedExceptionally value, so it goes through holder.b0
            // like a normal result and comes back out as a throw below.
            CompletedExceptionally(e, false)
        }
        if (invoke === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        // holder must be non-null whenever the receiver returns without suspending, or !! throws
        // NullPointerException.
        val awaitResult = holder!!.b0(invoke)
        return when {
            awaitResult === JobStates.COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
            awaitResult is CompletedExceptionally -> throw (awaitResult.cause)
            else -> JobStates.unboxState(awaitResult)
        }
    }
}
