/*
 * Holds a list of last-known locations as LiveData. setLocations uses postValue, so it can be
 * called from any thread, and observers receive the value later on the main thread.
 */
package syvanor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.LastLocationDTO;

import java.util.List;

public class LastLocationViewModel extends ViewModel {
    private MutableLiveData<List<LastLocationDTO>> locations = new MutableLiveData<>();

    public LiveData<List<LastLocationDTO>> getLocations() { return locations; }

    public void setLocations(List<LastLocationDTO> value) { locations.postValue(value); }
}
