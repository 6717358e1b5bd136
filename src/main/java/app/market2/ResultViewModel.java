/*
 * Passes a chosen DivisionFilter from one screen to another through a SingleLiveEvent. The value
 * is set with setValue, which unlike postValue must run on the main thread.
 */
package app.market2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.filter.DivisionFilter;
import app.util.SingleLiveEvent;

public class ResultViewModel extends AndroidViewModel {
    private SingleLiveEvent<DivisionFilter> result;

    public ResultViewModel(Application application) {
        super(application);
        result = new SingleLiveEvent<DivisionFilter>();
    }

    public LiveData<DivisionFilter> getResult() {
        return result;
    }

    public void setResult(DivisionFilter selectedResult) {
        result.setValue(selectedResult);
    }
}
