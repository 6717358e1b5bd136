/*
 * Exposes the institute list from InstituteContactRepository as LiveData. The repository is taken
 * from the application's database in the constructor, so the LiveData is created once per
 * ViewModel instance and survives configuration changes along with it.
 */
package app.institute;

import model.DepartmentFilter;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.DalveNoApplication;

import java.util.List;

import app.repository.InstituteContactRepository;

public class InstituteListViewModel extends AndroidViewModel {

    private LiveData<List<DepartmentFilter>> institutes;

    public InstituteListViewModel(Application application) {
        super(application);
        // This cast requires the app's Application class to be DalveNoApplication.
        final DalveNoApplication instance =
                (DalveNoApplication) application;
        InstituteContactRepository repository = InstituteContactRepository.getInstance(instance.getDatabase());
        institutes = repository.getAll();
    }

    public LiveData<List<DepartmentFilter>> getInstitutes() {
        return institutes;
    }
}
