/*
 * Holds the single visit being shown, as LiveData. setVisit uses setValue, so it must be called on
 * the main thread, and observers receive the visit at once.
 */
package app.visit;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.VisitDTO;

public class VisitViewModel extends ViewModel {

    private MutableLiveData<VisitDTO> visit = new MutableLiveData<>();

    public VisitViewModel() {
    }

    public LiveData<VisitDTO> getVisit() {
        return visit;
    }

    public void setVisit(VisitDTO visitDTO) {
        this.visit.setValue(visitDTO);
    }
}
