/*
 * Stores per-module on/off flags in preferences under each module's name and reads them back by
 * the role's name. A missing flag reads as false.
 */
package app.menu;

import android.content.Context;

import app.enums.UserRole;
import app.util.CommonUtils;
import app.util.PreferenceStore;

public class FeaturePermissions {

    public static boolean isFeatureEnabled(Context context, UserRole role) {
        if (context == null) return false;
        return PreferenceStore.getBoolean(context, role.getName(), false);
    }

    /**
     * Save module permission
     *
     * @param context    context
     * @param name       name
     * @param isEnabled is enabled
     */
    public static void saveModulePermission(Context context, String name, Boolean isEnabled) {
        if (context == null || CommonUtils.isEmpty(name)) return;
        // A null flag is stored as false, the same as disabled.
        if (isEnabled == null) isEnabled = false;
        PreferenceStore.putBoolean(context, name, isEnabled);
    }
}
