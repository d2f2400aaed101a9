// Stand-in for the request interceptor of a permission-request library (not served): starts a
// request (typically explaining it, then calling PermissionRequest.launch) and hears when it ends.
package permission;

import android.app.Activity;

import java.util.List;

public interface PermissionInterceptor {
  void launchPermissionRequest(Activity activity, List<String> allPermissions, PermissionCallback callback);

  void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean doNotAskAgain,
      PermissionCallback callback);
}
