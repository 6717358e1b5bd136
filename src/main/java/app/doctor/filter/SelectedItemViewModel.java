/*
 * Shares one selected Doctor between screens through LiveData. setSelection posts the value, so
 * observers receive it later on the main thread, and several quick posts may arrive as only the
 * last.
 */
package app.doctor.filter;

import app.entity.Doctor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SelectedItemViewModel extends ViewModel {
    private final MutableLiveData<Doctor> selection = new MutableLiveData<>();

    public LiveData<Doctor> getSelection() {
        return selection;
    }

    public void setSelection(Doctor selection) {
        this.selection.postValue(selection);
    }
}
