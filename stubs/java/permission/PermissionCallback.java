// Stand-in for the outcome callback of a permission-request library (not served): which of the
// asked permissions were granted (allGranted when all of them) and which denied (doNotAskAgain when
// the system will no longer ask).
package permission;

import java.util.List;

public interface PermissionCallback {
  void onGranted(List<String> permissions, boolean allGranted);

  void onDenied(List<String> permissions, boolean doNotAskAgain);
}
