// Stand-in for the permission groups of a permission-request library (not served).
package permission;

import android.Manifest;

public final class PermissionGroups {
  private PermissionGroups() {
  }

  public static final class Storage {
    private Storage() {
    }

    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE};
  }
}
