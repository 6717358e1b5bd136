/*
 * Holds UI state for a dialog: three Boolean LiveData flags (loading, close request and apply
 * request) that callers observe through read-only LiveData getters, plus a plain QueryFullFilter
 * field. The flag setters use postValue, so they may be called from any thread, and observers
 * receive the value later on the main thread. The filter has no LiveData behind it, so setting it
 * notifies no one.
 */
package app.prescription;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.filter.QueryFullFilter;

public class DialogStateViewModel extends ViewModel {
    private MutableLiveData<Boolean> loading;
    private MutableLiveData<Boolean> closeRequest;
    private MutableLiveData<Boolean> applyRequest;
    private QueryFullFilter filter;

    public DialogStateViewModel() {
        this.loading = new MutableLiveData<>();
        this.closeRequest = new MutableLiveData<>();
        this.applyRequest = new MutableLiveData<>();
    }

    public androidx.lifecycle.LiveData<Boolean> getApplyRequest() {
        return applyRequest;
    }

    public androidx.lifecycle.LiveData<Boolean> getCloseRequest() {
        return closeRequest;
    }

    public QueryFullFilter getFilter() {
        return filter;
    }

    public androidx.lifecycle.LiveData<Boolean> getLoading() {
        return loading;
    }

    public void setApplyRequest(Boolean applyRequest) {
        this.applyRequest.postValue(applyRequest);
    }

    public void setCloseRequest(Boolean closeRequest) {
        this.closeRequest.postValue(closeRequest);
    }

    public void setFilter(QueryFullFilter filter) {
        this.filter = filter;
    }

    public void setLoading(Boolean loading) {
        this.loading.postValue(loading);
    }
}
