/*
 * Implements a channel that holds at most one element: a send either hands the element straight to
 * a waiting receiver or overwrites the single slot in value. An overwritten element is passed to
 * onUndeliveredElement. EMPTY marks the slot as free. The lock guards value together with the
 * receiver queue, so offer, poll and cancel see one consistent slot. Because isBufferFull is
 * always false, senders never suspend. Receivers either take the slot through pollInternal or are
 * queued by the base class and later resumed by offerInternal.
 */
package app.channel

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException

internal open class ConflatedChannel<E>(onUndeliveredElement: ((E) -> Unit)?) : AbstractChannel<E>(onUndeliveredElement) {
    final override val isBufferFull: Boolean get() = false

    protected final override val isBufferEmpty: Boolean get() = lock.withLock { value === EMPTY }
    protected final override val isBufferAlwaysEmpty: Boolean get() = false
    protected final override val isBufferAlwaysFull: Boolean get() = false

    private val lock = ReentrantLock()
    private var value: Any? = EMPTY

    /**
     * Enqueueing under the same lock keeps a receiver from being queued while an offer is deciding
     * between direct hand-off and storing.
     */
    override fun enqueueReceiveInternal(receive: Receive<E>): Boolean = lock.withLock {
        super.enqueueReceiveInternal(receive)
    }

    override fun offerInternal(element: E): Any {
        var receive: ReceiveOrClosed<E>? = null
        lock.withLock {
            // withLock is inline, so this return leaves offerInternal, and the lock is released in
            // its finally block.
            closedForSend?.let {
                return it
            }
            // an empty buffer may have receivers waiting for the element
            if (value === EMPTY) {
                // A null token means that receiver cannot take the element, for example because it
                // was cancelled, so the loop tries the next one. Storing happens only once no
                // receiver is left.
                loop@ while (true) {
                    receive = takeFirstReceiveOrPeekClosed() ?: break@loop
                    if (receive is Closed<*>) return receive!!
                    val token = receive!!.tryResumeReceive(element, null)
                    if (token != null) return@withLock
                }
            }
            // The new element is stored before the callback's exception is rethrown, so a failing
            // callback does not lose the newer value.
            replaceValue(element)?.let { throw it }
            return OFFER_SUCCESS
        }
        // the element goes straight to the waiting receiver
        receive!!.completeResumeReceive(element)
        return receive!!.offerResult
    }

    override fun pollInternal(): Any? {
        val result: Any?
        lock.withLock {
            result = value
            // On an empty slot a closed channel reports its Closed token, and an open one reports
            // POLL_FAILED.
            if (result === EMPTY) return closedForSend ?: POLL_FAILED
            value = EMPTY
        }
        return result
    }

    /**
     * Replaces current [value] with the specified [element].
     * Returns the exception raised while delivering the replaced value to onUndeliveredElement, if any.
     */
    @Suppress("UNCHECKED_CAST")
    private fun replaceValue(element: Any?): UndeliveredElementException? {
        val result = value
        var exception: UndeliveredElementException? = null
        if (result !== EMPTY) {
            exception = onUndeliveredElement?.callUndeliveredElementCatchingException(result as E)
        }
        value = element
        return exception
    }

    /**
     * The slot is cleared under the lock, and its element goes to onUndeliveredElement. The base
     * cancellation runs before any callback exception is thrown, so the channel still finishes
     * cancelling.
     */
    override fun onCancelIdempotent(wasClosed: Boolean) {
        val undeliveredElementException = lock.withLock {
            replaceValue(EMPTY)
        }
        super.onCancelIdempotent(wasClosed)
        if (undeliveredElementException != null) {
            throw undeliveredElementException
        }
    }

    override val bufferDebugString: String get() = lock.withLock { "(value=" + value + ")" }
}
