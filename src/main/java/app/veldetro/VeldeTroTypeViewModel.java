/*
 * Type labels come from string resources read through the application context, so they follow the
 * app's current locale. The selection lives in a SingleLiveEvent exposed only as read-only
 * LiveData, with setSelectedType as its only writer.
 */
package app.veldetro;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.filter.NameModel;
import app.util.SingleLiveEvent;

import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the type chosen in VeldeTroFilterDialog and supplies its options.
 */
public class VeldeTroTypeViewModel extends AndroidViewModel {
    /**
     * Declared as SingleLiveEvent and returned as LiveData, so callers outside this class cannot
     * set it.
     */
    private SingleLiveEvent<NameModel> selectedType;
    
    public VeldeTroTypeViewModel(Application application) {
        super(application);
        selectedType = new SingleLiveEvent<>();
    }
    
    public LiveData<NameModel> getSelectedType() {
        return selectedType;
    }
    
    public List<String> getTypeOptions() {
        // A new ArrayList on each call lets VeldeTroFilterDialog insert its leading null without
        // affecting later calls. The order sample, gift, ppm fixes the spinner order after the all
        // entry.
        List<String> options = new ArrayList<>();
        options.add(getApplication().getApplicationContext().getResources().getString(R.string.sample));
        options.add(getApplication().getApplicationContext().getResources().getString(R.string.gift));
        options.add(getApplication().getApplicationContext().getResources().getString(R.string.ppm));
        return options;
    }
    
    public void setSelectedType(NameModel filter) {
        // setValue delivers at once and must run on the main thread.
        this.selectedType.setValue(filter);
    }
}
