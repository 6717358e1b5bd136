package shared;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped permission state shared by the doctor visit plan screens: whether the plan on
 * screen may be edited. It holds no value until a screen sets one, and readers treat no value as
 * not editable.
 */
public class PermissionViewModel extends ViewModel {

    private final MutableLiveData<Boolean> editable = new MutableLiveData<>();

    public LiveData<Boolean> getEditable() {
        return editable;
    }

    public void setEditable(Boolean editable) {
        this.editable.setValue(editable);
    }
}
