package permission

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.asset.PermissionPopupDialog

/**
 * Asks for permissions the user has not granted yet, explaining why with [PermissionPopupDialog]
 * (title and message), from a Fragment or an activity. onGranted runs when all are granted,
 * onDenied when any is refused.
 */
object PermissionRequester {
    /**
     * All are granted when none is reported as denied.
     */
    fun hasPermissions(permissions: Array<String>, activity: Activity): Boolean =
        PermissionUtils.getDeniedPermissions(activity, permissions.toList()).isEmpty()

    fun requestPermissions(
        permissions: Array<String>,
        owner: LifecycleOwner,
        title: String,
        message: String,
        onGranted: () -> Unit,
        onDenied: ((List<String>) -> Unit)? = null
    ) {
        // If a Fragment is not attached, or the owner is neither a Fragment nor an Activity, this
        // returns without calling either callback.
        val activity = (owner as? Fragment)?.activity ?: owner as? Activity ?: return
        // When everything is already granted, onGranted runs at once and no dialog shows.
        if (hasPermissions(permissions, activity)) {
            onGranted()
            return
        }
        PermissionPopupDialog(title, message).launchPermissionRequest(activity, permissions.toList(), object : PermissionCallback {
            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                // A partial grant runs nothing here, because onGranted waits for all of them.
                if (allGranted) onGranted()
            }

            override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                // doNotAskAgain is not passed on, so onDenied gets only the list the callback
                // reports.
                onDenied?.invoke(permissions)
            }
        })
    }
}

/**
 * Shorthand for requestPermissions, with the array as the receiver.
 */
fun Array<String>.requestPermissionsWithTip(
    owner: LifecycleOwner,
    title: String,
    message: String,
    onGranted: () -> Unit,
    onDenied: ((List<String>) -> Unit)? = null
) = PermissionRequester.requestPermissions(this, owner, title, message, onGranted, onDenied)
