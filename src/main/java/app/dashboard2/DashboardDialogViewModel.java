/*
 * Holds the quick-action menu list for the bottom sheet, built once from the application context
 * when the view model is created. getItems returns that same list on every call, so permission
 * changes appear only in a new view model instance.
 */
package app.dashboard2;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import java.util.List;

import app.model.MenuEntry;

public class DashboardDialogViewModel extends AndroidViewModel {
    private List<MenuEntry> items;

    public DashboardDialogViewModel(@NonNull Application application) {
        super(application);
        Context context = application.getApplicationContext();
        items = DashboardDialogItems.buildMenuItems(context);
    }

    public List<MenuEntry> getItems() {
        return items;
    }
}
