/*
 * Keeps a growing list of prescriptions for display, plus the selected row index.
 * currentPrescriptions holds the list last passed to setPrescriptions, and each append merges into
 * it and publishes the result. reset clears both the list and the selection.
 */
package app.prescription;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util.CommonUtils;

import com.dalveno.generic.dto.PrescriptionDTO;

import java.util.List;

public class PrescriptionListViewModel extends ViewModel {

    private final MutableLiveData<List<PrescriptionDTO>> prescriptions;
    private final MutableLiveData<Integer> selectedIndex;
    /**
     * Changes together with every setPrescriptions call; after reset it is null, so the next
     * append merges onto null.
     */
    private List<PrescriptionDTO> currentPrescriptions;

    public PrescriptionListViewModel() {
        prescriptions = new MutableLiveData<>();
        selectedIndex = new MutableLiveData<>();
    }

    /**
     * The incoming list is merged with the one last set, including one still being posted, and the
     * merged result replaces it as a whole.
     */
    public void appendPrescriptions(List<PrescriptionDTO> morePrescriptions) {
        List<PrescriptionDTO> prescriptionList = CommonUtils.mergeLists(currentPrescriptions, morePrescriptions);
        setPrescriptions(prescriptionList);
    }

    public LiveData<List<PrescriptionDTO>> getPrescriptions() {
        return prescriptions;
    }

    public MutableLiveData<Integer> getSelectedIndex() {
        // Returned as MutableLiveData, so callers can also change the selection directly.
        return selectedIndex;
    }

    public void reset() {
        currentPrescriptions = null;
        // Uses setValue, so reset must run on the main thread.
        this.prescriptions.setValue(null);
        setSelectedIndex(null);
    }

    public void setPrescriptions(List<PrescriptionDTO> prescriptionList) {
        currentPrescriptions = prescriptionList;
        // postValue: observers and getValue see the list only after the main thread handles it.
        this.prescriptions.postValue(prescriptionList);
    }

    public void setSelectedIndex(Integer index) {
        this.selectedIndex.setValue(index);
    }
}
