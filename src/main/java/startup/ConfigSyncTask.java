package startup;

import android.content.Context;

/**
 * Startup step of the sync. The organisation settings are downloaded and applied by
 * SettingsListTask before this step runs, so it has nothing left to fetch; it is kept as the
 * first of the startup steps the sync screen runs.
 */
public class ConfigSyncTask {
    private final Context context;

    public ConfigSyncTask(Context context) {
        this.context = context;
    }

    public void run() {
    }
}
