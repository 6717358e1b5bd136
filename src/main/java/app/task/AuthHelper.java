package app.task;

import android.content.Context;

import app.menu.TokenStore;

/**
 * Handles a reply that says the stored sign-in is no longer accepted (HTTP 401).
 */
public class AuthHelper {

    /**
     * The services offer no token renewal, so the stored access token is dropped: the next start
     * opens the sign-in screen, which stores new tokens.
     */
    public static void refreshToken(Context context) {
        TokenStore.saveAccessToken(context, null);
    }
}
