/*
 * Exposes a list of AccompanyDoctorItem entries taken from UserRepository's findCurrent query for
 * the application context. The constructor attaches the repository LiveData once as the source of
 * a MediatorLiveData, which copies each emission into userWithRoleList.
 */
package app.daldeno;

import app.entity.AccompanyDoctorItem;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.repository.UserRepository;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import java.util.Calendar;
import java.util.List;

public class UserWithRoleViewModel extends AndroidViewModel {
    private MediatorLiveData<List<AccompanyDoctorItem>> userWithRoleList = new MediatorLiveData<>();
    private AppDatabase database;

    public UserWithRoleViewModel(@NonNull Application application) {
        super(application);
        DalveNoApplication myApplication = (DalveNoApplication) application;
        database = myApplication.getDatabase();
        // A MediatorLiveData only observes its source while it has active observers itself, so
        // query results flow only while the list is observed.
        userWithRoleList.addSource(
                UserRepository.getInstance(database).findCurrent(getApplication().getApplicationContext()),
                this.userWithRoleList::setValue
        );
    }

    public LiveData<List<AccompanyDoctorItem>> getUserWithRoleList() {
        return userWithRoleList;
    }

    public void setCalendar(Calendar calendar) {
    }

    public void selectUserWithRole(AccompanyDoctorItem userWithRole) {
    }
}
