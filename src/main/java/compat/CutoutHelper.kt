package compat

import android.os.Build
import android.view.WindowManager

object CutoutHelper {
    /**
     * Sets how the window lays out around a display cutout (1 = short edges); no-op before Android P.
     */
    @JvmStatic
    fun setCutoutMode(layoutParams: WindowManager.LayoutParams, mode: Int) {
        // The field only exists from API 28, so on older versions the mode is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutParams.layoutInDisplayCutoutMode = mode
        }
    }
}
