package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's own settings (session, user, permissions, flags) in one private
 * SharedPreferences file. Writes use apply(), so they reach the disk asynchronously.
 */
public class PreferenceStore {

    private static final String PREFERENCE_FILE = "dalveno_preferences";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static Long getLong(Context context, String key, Long defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        // A default of null stays null when the key was never saved.
        if (!preferences.contains(key)) {
            return defaultValue;
        }
        return preferences.getLong(key, 0L);
    }

    /**
     * A null value removes the key, so a later read gives the caller's default.
     */
    public static void putLong(Context context, String key, Long value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putLong(key, value);
        }
        editor.apply();
    }

    /**
     * Removes every setting of this file, as on sign-out. Settings kept elsewhere, such as the
     * backend address in the default preferences, stay.
     */
    public static void clear(Context context) {
        getPreferences(context).edit().clear().apply();
    }
}
