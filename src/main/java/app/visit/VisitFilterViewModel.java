/*
 * Holds the state behind the visit filter dialog: a fixed list of approval statuses, the name and
 * display strings built from that list, and the PeriodModel being edited.
 */
package app.visit;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.filter.PeriodModel;

import app.util.SingleLiveEvent;

import java.util.ArrayList;
import java.util.List;

import enums.ApprovalStatus;

public class VisitFilterViewModel extends ViewModel {
    private List<String> nameList;
    private List<String> displayList;
    private List<ApprovalStatus> statuses;
    private SingleLiveEvent<PeriodModel> filter = new SingleLiveEvent<>();

    public VisitFilterViewModel() {
        // This order is the spinner order, and the dialog turns a selected spinner position back
        // into a status by indexing this list.
        statuses = new ArrayList<>();
        statuses.add(ApprovalStatus.ALL);
        statuses.add(ApprovalStatus.PENDING);
        statuses.add(ApprovalStatus.APPROVED);
        statuses.add(ApprovalStatus.REJECTED);
        statuses.add(ApprovalStatus.WAITING_FOR_APPROVAL);
        nameList = ApprovalStatus.getNameList(statuses);
        displayList = ApprovalStatus.getDisplayList(statuses);
    }

    public List<String> getDisplayList() {
        return displayList;
    }


    public List<ApprovalStatus> getStatuses() {
        return statuses;
    }

    public List<String> getNameList() {
        return nameList;
    }

    public LiveData<PeriodModel> getFilter() {
        return filter;
    }

    /**
     * setValue must be called on the main thread, and observers receive the value at once.
     */
    public void setFilter(PeriodModel filter) {
        this.filter.setValue(filter);
    }
}
