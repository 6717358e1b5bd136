/*
 * Reads and writes authentication values in PreferenceStore under fixed keys for the access token,
 * refresh token, token type and expiry. The getters return null when nothing is stored. Only the
 * access and refresh tokens have readers in this class; token type and expires-in are only written
 * here.
 */
package app.menu;

import android.content.Context;

import app.util.PreferenceStore;

public class TokenStore {

    public static String getAccessToken(Context context) {
        return PreferenceStore.getString(
                context,
                "PREF_ACCESS_TOKEN",
                null
        );
    }

    public static String getRefreshToken(Context context) {
        return PreferenceStore.getString(
                context,
                "PREF_REFRESH_TOKEN",
                null
        );
    }

    public static void saveAccessToken(Context context, String token) {
        PreferenceStore.putString(
                context,
                "PREF_ACCESS_TOKEN",
                token
        );
    }

    /**
     * Stores the int exactly as given; no conversion to an absolute expiry time happens here.
     */
    public static void saveExpiresIn(Context context, int expiresIn) {
        PreferenceStore.putInt(
                context,
                "PREF_EXPIRES_IN",
                expiresIn
        );
    }

    public static void saveRefreshToken(Context context, String token) {
        PreferenceStore.putString(
                context,
                "PREF_REFRESH_TOKEN",
                token
        );
    }

    public static void saveTokenType(Context context, String tokenType) {
        PreferenceStore.putString(
                context,
                "PREF_TOKEN_TYPE",
                tokenType
        );
    }
}
