package syvanor;

import app.entity.AccompanyDoctorItem;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dalveno.generic.DalveNoApplication;

import java.util.List;

import app.repository.UserRepository;

import app.filter.PriceStatusModel;

/**
 * Supplies the field force list, loaded unfiltered at first and reloaded for each filter.
 */
public class SyvaNorLocationViewModel extends AndroidViewModel {
    private final UserRepository repository;
    private final MediatorLiveData<List<AccompanyDoctorItem>> locations
            = new MediatorLiveData<>();

    public LiveData<List<AccompanyDoctorItem>> getLocations() {
        return locations;
    }

    public SyvaNorLocationViewModel(@NonNull Application application) {
        super(application);

        DalveNoApplication dalveNoApplication = (DalveNoApplication) getApplication();
        repository = UserRepository.getInstance(dalveNoApplication.getDatabase());
        Context applicationContext = application.getApplicationContext();
        // A null filter loads the unfiltered list.
        loadLocations(applicationContext, null);
    }

    /**
     * Every call adds another repository result as a source of locations, and each is forwarded as
     * it arrives.
     */
    public void loadLocations(Context context, PriceStatusModel filterCriteria) {
        LiveData<List<AccompanyDoctorItem>> results =
                repository.search(context, filterCriteria);
        locations.addSource(results, locations::postValue);
    }

}
