/*
 * Carries filter-dialog state between the filter dialog and its host, which both get it from the
 * activity's ViewModelProvider. Reset and apply requests are posted as Boolean LiveData, and the
 * chosen filter is a plain field.
 */
package app.survey;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.filter.StayModel;

public class DialogStateViewModel extends ViewModel {

    private MutableLiveData<Boolean> resetRequested = new MutableLiveData<>();
    private MutableLiveData<Boolean> applyRequested = new MutableLiveData<>();

    /**
     * Setting this notifies no observer, so SurveyFilterDialog stores it before it posts an apply
     * request.
     */
    private StayModel selectedFilter;

    public LiveData<Boolean> getResetRequested() {
        return resetRequested;
    }

    public LiveData<Boolean> getApplyRequested() {
        return applyRequested;
    }

    public StayModel getSelectedFilter() {
        return selectedFilter;
    }

    public void requestReset(Boolean isReset) {
        resetRequested.postValue(isReset);
    }

    public void requestApply(Boolean isApply) {
        applyRequested.postValue(isApply);
    }

    public void setSelectedFilter(StayModel selectedFilter) {
        this.selectedFilter = selectedFilter;
    }
}
