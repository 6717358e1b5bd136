/*
 * Keeps the route dialog's working state: the date the dialog was opened for, whether an add was
 * requested, and the editable copy of the day's routes as LiveData. The date and the flag are
 * plain fields filled from the dialog's arguments.
 */
package app.daldeno;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.ZaltaRoDTO;

import java.util.Calendar;
import java.util.List;

public class RouteManageViewModel extends AndroidViewModel {

    private Calendar selectedDate;
    private MutableLiveData<List<ZaltaRoDTO>> routes = new MutableLiveData<>();
    private boolean pendingAdd;

    public RouteManageViewModel(Application application) {
        super(application);
    }

    public Calendar getSelectedDate() {
        return selectedDate;
    }

    public LiveData<List<ZaltaRoDTO>> getRoutes() {
        return routes;
    }

    public boolean isPendingAdd() {
        return pendingAdd;
    }

    public void setSelectedDate(Calendar selectedDate) {
        this.selectedDate = selectedDate;
    }

    public void setRoutes(List<ZaltaRoDTO> routes) {
        // postValue applies the value later on the main thread, so getValue right after this call
        // still returns the old list. If several posts happen before then, only the last is
        // delivered.
        this.routes.postValue(routes);
    }

    public void setPendingAdd(boolean pendingAdd) {
        this.pendingAdd = pendingAdd;
    }
}
