package startup;

import android.content.Context;

/**
 * Last startup step of the sync, started with start() rather than run(). The reference lists are
 * loaded by the sync screen itself, so this step has no request of its own.
 */
public class StartupSyncTask {
    private final Context context;

    public StartupSyncTask(Context context) {
        this.context = context;
    }

    public void start() {
    }
}
