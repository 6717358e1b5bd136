/*
 * Exposes a searchable list of AccompanyDoctorItem through a single MediatorLiveData whose source
 * changes with each search. The constructor looks up the user repository from the application's
 * database and runs a search with null criteria. Observers subscribe once to getLocations and keep
 * receiving results across later searches.
 */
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

public class SyvaNorLocationViewModel extends AndroidViewModel {
    private final UserRepository repository;
    private final MediatorLiveData<List<AccompanyDoctorItem>> locations
            = new MediatorLiveData<>();
    /**
     * The current source is remembered so that the next loadLocations call can detach it.
     */
    private LiveData<List<AccompanyDoctorItem>> source;

    public LiveData<List<AccompanyDoctorItem>> getLocations() {
        return locations;
    }

    public SyvaNorLocationViewModel(@NonNull Application application) {
        super(application);

        // The cast requires the Application to be the app's own application class.
        DalveNoApplication dalveNoApplication = (DalveNoApplication) getApplication();
        repository = UserRepository.getInstance(dalveNoApplication.getDatabase());
        Context applicationContext = application.getApplicationContext();
        loadLocations(applicationContext, null);
    }

    /**
     * Each call replaces the previous repository result as the source of locations.
     */
    public void loadLocations(Context context, PriceStatusModel filterCriteria) {
        LiveData<List<AccompanyDoctorItem>> results =
                repository.search(context, filterCriteria);
        if (source != null) {
            locations.removeSource(source);
        }
        source = results;
        // Values are forwarded with postValue, so observers receive them on the main thread.
        locations.addSource(results, locations::postValue);
    }

}
