/*
 * Uses reflection to clear InputMethodManager fields that still point at views in the given
 * activity's window. Each named field is tried on its own. A field that is absent or unreadable is
 * skipped through the swallowed Throwable. A field is nulled only when it holds a View whose root
 * view equals the root of the activity's decor view.
 */
package app.asset

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.lang.reflect.Field

class InputMethodLeakFixer {
    fun fixInputMethodLeak(activity: Activity) {
        val imm =
            activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        val arr = arrayOf("mLastSrvView", "mCurRootView", "mServedView", "mNextServedView")
        var f: Field
        var obj_get: Any?
        for (i in arr.indices) {
            val param = arr[i]
            try {
                f = InputMethodManager::class.java.getDeclaredField(param)
                if (f == null) {
                    continue
                }
                if (!f.isAccessible) {
                    f.isAccessible = true
                }
                obj_get = f[imm]
                if (obj_get !is View) {
                    continue
                }
                if (obj_get.getRootView() == activity.window.decorView.rootView) {
                    f[imm] = null
                }
            } catch (t: Throwable) {
            }
        }
    }
}
