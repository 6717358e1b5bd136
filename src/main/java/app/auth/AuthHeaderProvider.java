package app.auth;

import android.content.Context;

import app.menu.TokenStore;

/**
 * Builds the Authorization header value that ApiFactory adds to every request once a token is
 * stored.
 */
public class AuthHeaderProvider {

    /**
     * "Bearer " followed by the stored access token. Callers add the header only when a token is
     * stored.
     */
    public static String getAuthorizationHeader(Context context) {
        return "Bearer " + TokenStore.getAccessToken(context);
    }
}
