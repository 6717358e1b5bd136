/*
 * Supplies the chemist filter dialog with its working filter, a fixed set of approval-status
 * options and the chemist list from the database. The three status lists are parallel by index, so
 * a spinner position picks the same status in each of them.
 */
package app.chemist2;

import model.Address;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.filter.GuestListModel;
import app.repository.ChemistTypeRepository;
import app.util.SingleLiveEvent;

import com.dalveno.generic.DalveNoApplication;

import java.util.ArrayList;
import java.util.List;

import enums.ApprovalStatus;

public class ChemistFilterViewModel extends AndroidViewModel {

    private SingleLiveEvent<GuestListModel> filter = new SingleLiveEvent<>();
    private List<ApprovalStatus> statuses = new ArrayList<>();
    private List<String> statusNames;
    private List<String> statusDisplayNames;
    private LiveData<List<Address>> chemists;

    public ChemistFilterViewModel(@NonNull Application application) {
        super(application);
        // This order fixes the spinner order: position 0 is APPROVED, 1 is PENDING and 2 is
        // WAITING_FOR_APPROVAL.
        statuses.add(ApprovalStatus.APPROVED);
        statuses.add(ApprovalStatus.PENDING);
        statuses.add(ApprovalStatus.WAITING_FOR_APPROVAL);
        statusNames = ApprovalStatus.getNameList(statuses);
        statusDisplayNames = ApprovalStatus.getDisplayList(statuses);
        // The cast requires the app's Application to be a DalveNoApplication. The chemist list is
        // a LiveData that the dialog observes to rebuild its spinner.
        chemists = ChemistTypeRepository.getInstance(((DalveNoApplication) application).getDatabase()).getAll();
    }

    public List<String> getStatusDisplayNames() {
        return statusDisplayNames;
    }

    public List<ApprovalStatus> getStatuses() {
        return statuses;
    }

    public List<String> getStatusNames() {
        return statusNames;
    }

    public LiveData<List<Address>> getChemists() {
        return chemists;
    }

    public LiveData<GuestListModel> getFilter() {
        return filter;
    }

    public void setFilter(GuestListModel filter) {
        // Uses setValue, so callers must be on the main thread; observers are notified at once.
        this.filter.setValue(filter);
    }
}
