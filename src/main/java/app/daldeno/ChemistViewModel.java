package app.daldeno;

import app.entity.Customer;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import app.repository.ChemistCacheRepository;

import java.util.Calendar;
import java.util.List;

/**
 * Loads all chemists from ChemistCacheRepository once, when the view model is constructed.
 */
public class ChemistViewModel extends AndroidViewModel {

    private MediatorLiveData<List<Customer>> chemists = new MediatorLiveData<>();

    private AppDatabase database;

    public ChemistViewModel(Application application) {
        super(application);
        // The cast requires the app's Application class to be DalveNoApplication; otherwise
        // construction throws.
        database = ((DalveNoApplication) application).getDatabase();
        chemists.addSource(
                ChemistCacheRepository.getInstance(database).getAll(), chemists::setValue);
    }

    public LiveData<List<Customer>> getChemists() {
        return chemists;
    }

    public void selectChemist(Customer chemist) {

    }

    public void filterByDate(Calendar date) {

    }
}
