package callstate

/**
 * 通话状态监听（软电话与 SIM 通话共用），各方法默认不处理
 */
interface CallStateListener {
    /**
     * outgoing tells a call the app dialed from an incoming one.
     */
    fun onCallStarted(outgoing: Boolean) {}

    fun onCallRinging(outgoing: Boolean) {}

    fun onCallConnected(outgoing: Boolean) {}

    fun onCallEnded(outgoing: Boolean, isTimeout: Boolean) {}

    /** An incoming call rings (the system phone state). */
    fun onRinging() {}
}
