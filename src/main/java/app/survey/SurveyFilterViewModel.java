/*
 * Holds the filter dialog's working state: a fixed list of approval statuses with their names and
 * display strings, the category list loaded as LiveData from the survey-type repository, and the
 * StayModel being edited. SurveyFilterDialog reads the status lists to build and re-select its
 * status spinner, and writes edits into the selected filter.
 */
package app.survey;

import model.Payment;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.filter.StayModel;
import app.repository.SurveyTypeRepository;
import app.util.SingleLiveEvent;

import com.dalveno.generic.DalveNoApplication;

import java.util.ArrayList;
import java.util.List;

import enums.ApprovalStatus;

public class SurveyFilterViewModel extends AndroidViewModel {

    /**
     * A SingleLiveEvent rather than a plain MutableLiveData. setSelectedFilter uses setValue, so
     * it must be called on the main thread.
     */
    private SingleLiveEvent<StayModel> selectedFilter = new SingleLiveEvent<>();

    /**
     * Insertion order fixes each status's spinner position, with ALL at position 0. nameList and
     * displayList are derived from this list in the constructor.
     */
    private List<ApprovalStatus> statuses = new ArrayList<>();
    private List<String> nameList;
    private List<String> displayList;

    private LiveData<List<Payment>> categories;

    public SurveyFilterViewModel(@NonNull Application application) {
        super(application);
        statuses.add(ApprovalStatus.ALL);
        statuses.add(ApprovalStatus.PENDING);
        statuses.add(ApprovalStatus.APPROVED);
        statuses.add(ApprovalStatus.REJECTED);
        statuses.add(ApprovalStatus.WAITING_FOR_APPROVAL);
        nameList = ApprovalStatus.getNameList(statuses);
        displayList = ApprovalStatus.getDisplayList(statuses);

        // Assumes the application is a DalveNoApplication. Categories come from the survey-type
        // repository.
        categories = SurveyTypeRepository.getInstance(
                ((DalveNoApplication) application).getDatabase()).getAllSurveyTypes();
    }

    // region Getter & Setter

    public List<String> getDisplayNames() {
        return displayList;
    }

    public List<ApprovalStatus> getStatuses() {
        return statuses;
    }

    public List<String> getNameList() {
        return nameList;
    }

    public LiveData<StayModel> getSelectedFilter() {
        return selectedFilter;
    }

    public void setSelectedFilter(StayModel filter) {
        selectedFilter.setValue(filter);
    }

    public LiveData<List<Payment>> getCategories() {
        return categories;
    }
    // endregion Getter & Setter
}
