/*
 * Reads and writes per-permission boolean flags in PreferenceStore, keyed by the permission name;
 * a permission counts as granted only when its stored flag is true.
 */
package app.menu;

import android.content.Context;

import app.enums.Permission;
import app.util.CommonUtils;
import app.util.PreferenceStore;

public class PermissionUtil {

    /**
     * Check for the specified permission
     */
    public static boolean hasPermission(Context context, Permission permission) {
        boolean flag = false;
        if (context == null) return flag;
        flag = PreferenceStore.getBoolean(context, permission.getName(), false);
        return flag;
    }

    /**
     * Returns true only when at least one permission is passed and every one is stored as true;
     * the loop stops at the first permission that is missing.
     */
    public static boolean hasAllPermissions(Context context, Permission... permissions) {
        boolean flag = false;
        if (context == null) return flag;
        if (permissions.length == 0) return flag;
        for (Permission permission : permissions) {
            if (!hasPermission(context, permission)) return false;
        }
        return true;
    }

    /**
     * Save a permission
     */
    public static void savePreference(Context context, String permission, Boolean value) {
        if (context == null) return;
        if (CommonUtils.isBlank(permission)) return;
        // A null value is stored as false, so a cleared flag and a never-granted flag read the
        // same, and a blank key returns before anything is written.
        Boolean _value = (value == null ? Boolean.FALSE : value);
        PreferenceStore.putBoolean(context, permission, _value);
    }
}
