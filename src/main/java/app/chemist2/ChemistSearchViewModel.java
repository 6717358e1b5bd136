/*
 * Has no fields or public methods. ChemistListDialogFragment gets it scoped to the dialog and
 * binds it to the layout, and its constructor passes the application context to configureSearch
 * and configureFilter.
 */
package app.chemist2;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

public class ChemistSearchViewModel extends AndroidViewModel {

    public ChemistSearchViewModel(Application application) {
        super(application);
        Context context = application.getApplicationContext();
        configureSearch(context);
        configureFilter(context);
    }

    private void configureSearch(Context context) {}

    private void configureFilter(Context context) {}
}
