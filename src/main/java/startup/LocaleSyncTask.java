package startup;

import android.content.Context;

/**
 * Startup step of the sync. The app holds no language setting to apply, so the device locale
 * stays in use and this step does nothing.
 */
public class LocaleSyncTask {
    private final Context context;

    public LocaleSyncTask(Context context) {
        this.context = context;
    }

    public void run() {
    }
}
