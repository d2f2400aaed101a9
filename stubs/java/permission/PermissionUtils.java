// Stand-in for the checks of a permission-request library (not served). MANAGE_EXTERNAL_STORAGE,
// the one special permission (granted in the system settings, not by the runtime request) that this
// app asks for, stands for the two storage permissions below Android R.
package permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionUtils {
  private PermissionUtils() {
  }

  public static boolean isSpecialPermission(String permission) {
    return Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission);
  }

  public static boolean isGrantedPermission(Context context, String permission) {
    if (isSpecialPermission(permission)) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        return Environment.isExternalStorageManager();
      }
      return getDeniedPermissions(context, Arrays.asList(PermissionGroups.Storage.STORAGE)).isEmpty();
    }
    return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
  }

  public static List<String> getDeniedPermissions(Context context, List<String> permissions) {
    List<String> denied = new ArrayList<>();
    for (String permission : permissions) {
      if (!isGrantedPermission(context, permission)) {
        denied.add(permission);
      }
    }
    return denied;
  }
}
