/*
 * Holds a LiveData list of untyped objects, exposed read-only through getItems; this class never
 * assigns it a value.
 */
package app.exam2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

public class GenericListViewModel extends AndroidViewModel {
    private MutableLiveData<List<Object>> items = new MutableLiveData<>();
    public GenericListViewModel(Application application) {
        super(application);
    }

    public LiveData<List<Object>> getItems(){return items;}
}
