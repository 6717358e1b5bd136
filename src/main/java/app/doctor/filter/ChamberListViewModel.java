/*
 * Holds a list of chamber DTOs as observable LiveData, plus a plain selected index that is not
 * observed and is not tied to the list. clearChambers publishes null through setChambers, so
 * observers must accept a null list. Updates use setValue, so they must run on the main thread.
 */
package app.doctor.filter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.ChamberDTO;

import java.util.List;

public class ChamberListViewModel extends ViewModel {
    private final MutableLiveData<List<ChamberDTO>> chambers = new MutableLiveData<>();
    private int selectedIndex;

    public LiveData<List<ChamberDTO>> getChambers() {
        return chambers;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void clearChambers() {
        setChambers(null);
    }

    public void setChambers(List<ChamberDTO> chambers) {
        this.chambers.setValue(chambers);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
