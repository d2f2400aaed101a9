package app.asset

import com.blankj.utilcode.util.ToastUtils

/**
 * The app's short toast, shown in the utils_toast_view layout; a null or blank message shows nothing.
 */
object ToastUtils2 {
    /**
     * Lets callers that expect an instance reach the same object.
     */
    val instance: ToastUtils2
        get() = this

    @JvmStatic
    fun show(msg: String?) {
        // Blank text is dropped here, so every alias below skips it too.
        if (!msg.isNullOrBlank()) ToastUtils.showShort(msg)
    }

    @JvmStatic
    fun showToast(msg: String?) = show(msg)

    @JvmStatic
    fun toast(msg: String?) = show(msg)

    @JvmStatic
    fun showShort(msg: String?) = show(msg)

    @JvmStatic
    fun showHint(msg: String?) = show(msg)

    @JvmStatic
    fun showError(msg: String?) = show(msg)

    @JvmStatic
    fun showSuccess(msg: String?) = show(msg)
}
