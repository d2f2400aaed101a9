/*
 * Checks under Robolectric that PermissionRequester.requestPermissions runs its first callback
 * when the system's camera request is granted and its second when it is refused. Both tests go
 * through ask, which records the outcome in a local string that starts as "none".
 */
package permission

import android.Manifest
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PermissionRequesterTest {
    /** Asks for the camera through the tip dialog and answers the system's request with [result]. */
    private fun ask(result: Int): String {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var outcome = "none"
        PermissionRequester.requestPermissions(arrayOf(Manifest.permission.CAMERA), activity, "相机", "说明",
            { outcome = "granted" }, { outcome = "denied" })
        // Runs the queued main-looper work so that the permission request is recorded on the
        // shadow before it is read below.
        ShadowLooper.idleMainLooper()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        // The looper is idled again in case a callback is posted rather than run directly; "none"
        // comes back if neither callback ran.
        ShadowLooper.idleMainLooper()
        return outcome
    }

    @Test
    fun grantingTheSystemRequestRunsOnGranted() {
        assertEquals("granted", ask(PackageManager.PERMISSION_GRANTED))
    }

    @Test
    fun refusingTheSystemRequestRunsOnDenied() {
        assertEquals("denied", ask(PackageManager.PERMISSION_DENIED))
    }
}
