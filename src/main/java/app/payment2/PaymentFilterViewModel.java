/*
 * Holds the filter dialog's working criteria and the fixed list of approval statuses offered in
 * its spinner, along with their names and display labels, which are derived once at construction.
 */
package app.payment2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.filter.ChargeModel;
import app.util.SingleLiveEvent;

import java.util.ArrayList;
import java.util.List;

import enums.ApprovalStatus;

public class PaymentFilterViewModel extends AndroidViewModel {
    /**
     * Exposed as read-only LiveData; only setFilterCriteria replaces the value, and because that
     * uses setValue it must be called on the main thread.
     */
    private SingleLiveEvent<ChargeModel> filterCriteria = new SingleLiveEvent<>();
    private List<ApprovalStatus> statuses = new ArrayList<>();
    private List<String> statusNames;
    private List<String> statusDisplayNames;

    public PaymentFilterViewModel(@NonNull Application application) {
        super(application);

        // setup statuses
        this.statuses.add(ApprovalStatus.ALL);
        this.statuses.add(ApprovalStatus.PENDING);
        this.statuses.add(ApprovalStatus.APPROVED);
        this.statuses.add(ApprovalStatus.REJECTED);

        // The spinner maps positions through statuses, so ALL is position 0 and REJECTED is
        // position 3; both derived lists are built from this list.
        this.statusNames = ApprovalStatus.getNameList(this.statuses);
        this.statusDisplayNames = ApprovalStatus.getDisplayList(this.statuses);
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

    public LiveData<ChargeModel> getFilterCriteria() {
        return filterCriteria;
    }

    public void setFilterCriteria(ChargeModel criteria) {
        this.filterCriteria.setValue(criteria);
    }
}
