/*
 * Holds the weekend requests shown by the list screen, the current page index and whether the user
 * may submit new requests.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.WeekendRequestDTO;

import java.util.List;

import app.menu.PermissionUtil;

import app.enums.Permission;

public class WeekendRequestListViewModel extends AndroidViewModel {

    private final MutableLiveData<List<WeekendRequestDTO>> requests = new MutableLiveData<>();
    private boolean canRequest;
    private int page = 0;
    public WeekendRequestListViewModel(Application application) {
        super(application);
        // The permission is read once here. Later permission changes are not reflected by this
        // instance.
        loadPermissions(application.getApplicationContext());
    }

    private void loadPermissions(Context context) {
        this.canRequest =
            PermissionUtil.hasPermission(context, Permission.REQUEST_WEEKEND);
    }

    public LiveData<List<WeekendRequestDTO>> getRequests() {
        return requests;
    }

    public int getPage() {
        return page;
    }

    public boolean getCanRequest() {
        return canRequest;
    }

    public void clearRequests() {
        // Posts null. WeekendRequestAdapter.setAllRequests turns null into an empty list, so
        // clearing empties the screen.
        setRequests(null);
    }

    public void setRequests(List<WeekendRequestDTO> requests) {
        // Safe to call from any thread. If several posts happen before dispatch, only the last one
        // reaches observers.
        this.requests.postValue(requests);
    }

    public void setPage(int page) {
        // A plain field, not observed, so changing it notifies nobody.
        this.page = page;
    }
}
