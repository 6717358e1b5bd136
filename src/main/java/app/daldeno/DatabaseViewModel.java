/*
 * Exposes every doctor from DoctorCache to the UI through a MediatorLiveData built from the
 * application's database in the constructor. The calendar and selection callbacks have empty
 * bodies.
 */
package app.daldeno;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import java.util.Calendar;
import java.util.List;

import app.entity.Doctor;
import app.repository.DoctorCache;

public class DatabaseViewModel extends AndroidViewModel {

    private AppDatabase database;
    private MediatorLiveData<List<Doctor>> items = new MediatorLiveData<>();

    public DatabaseViewModel(Application application) {
        super(application);
        // application must be a DalveNoApplication, or this cast throws ClassCastException.
        DalveNoApplication app = (DalveNoApplication) application;
        database = app.getDatabase();
        DoctorCache cache = DoctorCache.getInstance(database);
        LiveData<List<Doctor>> source = cache.getAllDoctors();
        // Each list the cache source emits is copied into items with setValue, but only while
        // items has an active observer; until then the source is not observed.
        items.addSource(source, items::setValue);
    }

    public void onCalendarChanged(Calendar calendar) {

    }

    public void onItemSelected(Doctor item) {

    }

    public LiveData<List<Doctor>> getItems() {
        return items;
    }
}
