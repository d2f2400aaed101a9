package dokit

/**
 * Shared state of the floating window: which manager shows it, whether listeners are told of new
 * views, whether it is enabled, and the size of the window it floats over.
 */
object FloatWindowState {
    @JvmField
    var useFallbackManager = false

    @JvmField
    var muted = false

    @JvmField
    var enabled = false

    /**
     * Width and height change only together, through set.
     */
    var width = 0
        private set

    var height = 0
        private set

    fun set(width: Int, height: Int) {
        this.width = width
        this.height = height
    }
}
