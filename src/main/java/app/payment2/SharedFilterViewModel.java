/*
 * Carries the applied filter criteria and the apply button's visible and enabled flags; the filter
 * dialog gets it from the activity scope, so it is shared with the activity's other users.
 */
package app.payment2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.filter.ChargeModel;

public class SharedFilterViewModel extends AndroidViewModel {
    /**
     * A plain field, not LiveData: setting it notifies nobody, so readers must fetch it after an
     * apply signal such as applyVisible.
     */
    private ChargeModel criteria;
    private MutableLiveData<Boolean> applyVisible = new MutableLiveData<>();
    private MutableLiveData<Boolean> applyEnabled = new MutableLiveData<>();

    public SharedFilterViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Boolean> getApplyEnabled() {
        return applyEnabled;
    }

    public LiveData<Boolean> getApplyVisible() {
        return applyVisible;
    }

    /**
     * Both flags use postValue, so they can be set from any thread and reach observers later.
     */
    public void setApplyEnabled(Boolean applyEnabled) {
        this.applyEnabled.postValue(applyEnabled);
    }

    public void setApplyVisible(Boolean applyVisible) {
        this.applyVisible.postValue(applyVisible);
    }

    public ChargeModel getCriteria() {
        return criteria;
    }

    public void setCriteria(ChargeModel criteria) {
        this.criteria = criteria;
    }
}
