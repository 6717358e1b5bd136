/*
 * Keeps two boolean flags in PreferenceStore. "HAS_UPDATE" is written and read back, defaulting to
 * false, while "HAS_NOTIFICATION" is only written here.
 */
package app.menu;

import android.content.Context;

import app.util.PreferenceStore;

public class UpdateSettings {

    public static boolean isUpdateAvailable(Context context) {
        return PreferenceStore.getBoolean(context, "HAS_UPDATE", false);
    }

    public static void setNotificationFlag(Context context, boolean isAvailable) {
        PreferenceStore.putBoolean(context, "HAS_NOTIFICATION", isAvailable);
    }

    public static void setUpdateAvailable(Context context, boolean isAvailable) {
        PreferenceStore.putBoolean(context, "HAS_UPDATE", isAvailable);
    }
}
