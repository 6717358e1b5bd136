/*
 * Shares a filter result and a submitting flag between screens as LiveData, exposed read-only
 * through the getters. setSubmitting posts its value, so it may be called off the main thread.
 * setResult sets the value directly and must run on the main thread.
 */
package app.exam2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.filter.FlagModel;

public class ExamFilterSharedViewModel extends AndroidViewModel {
    private MutableLiveData<FlagModel> resultData = new MutableLiveData<>();
    private MutableLiveData<Boolean> submitting = new MutableLiveData<>();

    public ExamFilterSharedViewModel(Application application) {
        super(application);
        new MutableLiveData<>();
    }


    public LiveData<FlagModel> getResult() {
        return resultData;
    }

    public LiveData<Boolean> getSubmitting() {
        return submitting;
    }

    public void setSubmitting(Boolean submitting) {
        this.submitting.postValue(submitting);
    }

    public void setResult(FlagModel result) {
        resultData.setValue(result);
    }
}
