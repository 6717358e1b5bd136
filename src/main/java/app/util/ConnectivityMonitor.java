package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device currently has a connected network. ApiFactory reads it when it builds
 * an HTTP client and rejects requests while it is false.
 */
public class ConnectivityMonitor {

    /**
     * True when the active network is connected or connecting. Without a ConnectivityManager or an
     * active network the answer is false.
     */
    public static Boolean observeNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
