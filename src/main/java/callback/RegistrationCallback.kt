package callback

/**
 * SIP 账号注册状态回调
 */
interface RegistrationCallback {
    fun onRegistered()

    fun onConnecting()

    /**
     * Registration failed; errorMessage carries the reason.
     */
    fun onError(errorMessage: String)

    /** cleared: the account was unregistered on request (true) or never registered (false). */
    fun onUnregistered(message: Boolean)
}
