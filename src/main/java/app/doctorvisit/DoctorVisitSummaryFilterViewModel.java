/*
 * Holds the filter being edited in the summary filter dialog as LiveData, together with the
 * approval status choices for the dialog's spinner. The constructor fixes the status order to ALL,
 * PENDING, APPROVED, REJECTED. It then derives the name list and the label list from that order
 * through ApprovalStatus, so a position picked in the spinner points to the same status in all
 * three lists.
 */
package app.doctorvisit;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.filter.RentalModel;
import enums.ApprovalStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Working filter of DoctorVisitSummaryFilterDialog (dates, market, approval status) and the
 * status spinner's entries; getStatuses, getNames and getLabels keep one order.
 */
public class DoctorVisitSummaryFilterViewModel extends ViewModel {
    private final MutableLiveData<RentalModel> filter = new MutableLiveData<>();
    private final List<ApprovalStatus> statuses = new ArrayList<>();
    private final List<String> names;
    private final List<String> labels;

    public DoctorVisitSummaryFilterViewModel() {
        // This order fixes the spinner positions; adding or moving a status here shifts the index
        // that callers map back through getStatuses, getNames and getLabels.
        statuses.add(ApprovalStatus.ALL);
        statuses.add(ApprovalStatus.PENDING);
        statuses.add(ApprovalStatus.APPROVED);
        statuses.add(ApprovalStatus.REJECTED);
        names = ApprovalStatus.getNameList(statuses);
        labels = ApprovalStatus.getDisplayList(statuses);
    }

    public LiveData<RentalModel> getFilter() {
        return filter;
    }

    /**
     * LiveData.setValue must run on the main thread; observers of getFilter then receive the new
     * model.
     */
    public void setFilter(RentalModel value) {
        filter.setValue(value);
    }

    public List<ApprovalStatus> getStatuses() {
        return statuses;
    }

    public List<String> getNames() {
        return names;
    }

    public List<String> getLabels() {
        return labels;
    }
}
