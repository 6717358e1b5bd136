/*
 * Holds the state of one start/end point dialog: a doctor and a chemist for each side, a
 * validation flag, the date and which side is being edited. It also holds two permission flags
 * that are read once. The dialog writes the side that isStart selects and redraws from these
 * LiveData values. A non-null calendar tells the dialog that this instance was already set up.
 */
package app.daldeno;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.menu.PermissionUtil;
import app.entity.Customer;
import app.entity.Doctor;
import app.enums.Permission;

import java.util.Calendar;

public class StartEndPointViewModel extends AndroidViewModel {
    private MutableLiveData<Doctor> startDoctor = new MutableLiveData<>();
    private MutableLiveData<Customer> startChemist = new MutableLiveData<>();
    private MutableLiveData<Doctor> endDoctor = new MutableLiveData<>();
    private MutableLiveData<Customer> endChemist = new MutableLiveData<>();
    private MutableLiveData<Boolean> validationError = new MutableLiveData<>();

    private Calendar calendar;
    private boolean isStart;

    /**
     * Read from PermissionUtil once in the constructor, so only a new view model instance sees a
     * changed permission.
     */
    private boolean canViewDoctor;
    private boolean canViewChemist;

    public StartEndPointViewModel(@NonNull Application application) {
        super(application);
        initPermissions(application.getApplicationContext());
    }

    private void initPermissions(Context context) {
        canViewDoctor = PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR);
        canViewChemist = PermissionUtil.hasPermission(context, Permission.VIEW_CHEMIST);
    }

    public LiveData<Boolean> getValidationError() { return validationError; }

    public Calendar getCalendar() { return calendar; }

    public LiveData<Customer> getEndChemist() { return endChemist; }

    public LiveData<Doctor> getEndDoctor() { return endDoctor; }

    public LiveData<Customer> getStartChemist() { return startChemist; }

    public LiveData<Doctor> getStartDoctor() { return startDoctor; }

    public boolean canViewChemist() { return canViewChemist; }

    public boolean canViewDoctor() { return canViewDoctor; }
    public boolean isStart() { return isStart; }

    /**
     * Uses setValue, so it must be called on the main thread and takes effect at once, unlike the
     * point setters below.
     */
    public void setValidationError(Boolean validationError) {
        this.validationError.setValue(validationError);
    }

    public void setCalendar(Calendar calendar) { this.calendar = calendar; }

    /**
     * postValue hands the value to the main thread later. Several posts before then collapse into
     * the last, and getValue returns the old value until delivery.
     */
    public void setEndChemist(Customer endChemist) {
        this.endChemist.postValue(endChemist);
    }

    public void setEndDoctor(Doctor endDoctor) {
        this.endDoctor.postValue(endDoctor);
    }

    public void setStartChemist(Customer startChemist) {
        this.startChemist.postValue(startChemist);
    }

    public void setStartDoctor(Doctor startDoctor) {
        this.startDoctor.postValue(startDoctor);
    }

    public void setStart(boolean start) {
        isStart = start;
    }
}
