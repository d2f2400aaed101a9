package app.asset

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * What the app tells about itself.
 */
object AppVersionUtils {
    /** The app's label as the system shows it (android:label of the application). */
    @JvmStatic
    fun getAppName(context: Context): String = context.applicationInfo.loadLabel(context.packageManager).toString()

    /** The installed version name (android:versionName), "" when the package manager has none. */
    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /** Opens the system's details page of this app, where its permissions are granted. */
    @JvmStatic
    fun openAppSettings(activity: Activity) {
        // Uri.fromParts gives "package:" plus the name, which selects this app's details page;
        // startActivity throws if no activity handles the intent.
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
    }
}
