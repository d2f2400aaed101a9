package app.asset

import android.content.Context

/**
 * What the app tells about itself.
 */
object AppVersionUtils {
    /** The app's label as the system shows it (android:label of the application). */
    @JvmStatic
    fun getAppName(context: Context): String = context.applicationInfo.loadLabel(context.packageManager).toString()
}
