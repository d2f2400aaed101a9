/*
 * Closes the wrapped socket when the inherited timeout fires, logging failures instead of
 * propagating them, and reports timeouts as a SocketTimeoutException that keeps any given cause.
 */
package app.io

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

internal class SocketAsyncTimeout(val socket: Socket) : AsyncTimeout() {
	override fun timedOut() {
		try {
			socket.close()
		} catch (e: Exception) {
			Logger.instance().log(Level.WARNING, "Failed to close timed out socket $socket", e)
		} catch (e: AssertionError) {
			// Only an AssertionError for which isAndroidGetsocknameError is true is logged; any
			// other is rethrown.
			if (!e.isAndroidGetsocknameError) throw e
			Logger.instance().log(Level.WARNING, "Failed to close timed out socket $socket", e)
		}

	}

	override fun newTimeoutException(cause: IOException?): IOException {
		val ioe = SocketTimeoutException("timeout")
		if (cause != null) {
			ioe.initCause(cause)
		}
		return ioe
	}
}
