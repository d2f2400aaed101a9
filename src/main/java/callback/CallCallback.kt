package callback

/**
 * SIP 通话状态回调
 */
interface CallCallback {
    /**
     * The outgoing call is under way, before the far end rings.
     */
    fun onOutgoingProgress()

    fun onOutgoingRinging()

    /** Called on connect (false) and again once the media streams run (true). */
    fun onStreamChanged(withVideo: Boolean)

    /** The call ended; isTimeout is true when it failed, with the reason in message. */
    fun onCallResult(isTimeout: Boolean = false, message: String? = null)
}
