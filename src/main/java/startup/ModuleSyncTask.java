package startup;

import android.content.Context;

import app.menu.UserPrefs;

/**
 * Startup step of the sync: applies the module and resource flags of the stored user again, so
 * that the permission checks of the sync read the record that user-self just saved.
 */
public class ModuleSyncTask {
    private final Context context;

    public ModuleSyncTask(Context context) {
        this.context = context;
    }

    public void run() {
        UserPrefs.saveModulePermissions(context, UserPrefs.getUser(context));
    }
}
