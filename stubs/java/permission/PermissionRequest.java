// Stand-in for the request step of a permission-request library (not served): a headless fragment
// that asks for the runtime permissions through the platform's request (registerForActivityResult),
// then opens the settings page of each special one still denied, then reports the outcome to the
// interceptor and the callback.
package permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequest extends Fragment {
  private ArrayList<String> permissions;
  private PermissionInterceptor interceptor;
  private PermissionCallback callback;
  private final List<String> specialLeft = new ArrayList<>();
  private boolean doNotAskAgain;
  private ActivityResultLauncher<String[]> runtimeLauncher;
  private ActivityResultLauncher<Intent> settingsLauncher;

  public static void launch(Activity activity, ArrayList<String> permissions, PermissionInterceptor interceptor,
      PermissionCallback callback) {
    PermissionRequest request = new PermissionRequest();
    request.permissions = permissions;
    request.interceptor = interceptor;
    request.callback = callback;
    ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(request, null)
        .commitAllowingStateLoss();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (permissions == null) { // recreated by the system without its request
      getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
      return;
    }
    runtimeLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
      for (String permission : result.keySet()) {
        doNotAskAgain |= !Boolean.TRUE.equals(result.get(permission))
            && !shouldShowRequestPermissionRationale(permission);
      }
      nextSpecial();
    });
    settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
        result -> nextSpecial());
    List<String> runtime = new ArrayList<>();
    for (String permission : PermissionUtils.getDeniedPermissions(requireContext(), permissions)) {
      if (!PermissionUtils.isSpecialPermission(permission)) {
        runtime.add(permission);
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        specialLeft.add(permission);
      } else {
        runtime.addAll(Arrays.asList(PermissionGroups.Storage.STORAGE));
      }
    }
    if (runtime.isEmpty()) {
      nextSpecial();
    } else {
      runtimeLauncher.launch(runtime.toArray(new String[0]));
    }
  }

  private void nextSpecial() {
    if (specialLeft.isEmpty()) {
      finish();
      return;
    }
    specialLeft.remove(0); // MANAGE_EXTERNAL_STORAGE, the only special one (PermissionUtils)
    settingsLauncher.launch(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
        Uri.parse("package:" + requireContext().getPackageName())));
  }

  private void finish() {
    Activity activity = requireActivity();
    List<String> denied = PermissionUtils.getDeniedPermissions(activity, permissions);
    List<String> granted = new ArrayList<>(permissions);
    granted.removeAll(denied);
    getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    interceptor.finishPermissionRequest(activity, permissions, doNotAskAgain, callback);
    if (callback == null) {
      return;
    }
    if (!granted.isEmpty()) {
      callback.onGranted(granted, denied.isEmpty());
    }
    if (!denied.isEmpty()) {
      callback.onDenied(denied, doNotAskAgain);
    }
  }
}
