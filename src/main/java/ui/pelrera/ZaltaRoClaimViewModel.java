/*
 * Holds tour plans, claims, the selected plan, the search text and the current user's code for one
 * screen. Claims, plans and the selection are posted with postValue, so they can be set from any
 * thread. hasClaims follows the claims list through a mapping, so it never needs setting by hand.
 * Tour plans keep a separate latest copy, and the methods that change it are synchronized.
 */
package ui.pelrera;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.util.CommonUtils;
import app.menu.UserPrefs;

import com.dalveno.generic.dto.PelreRaDTO;
import com.dalveno.generic.dto.ZaltaRoDTO;

import java.util.List;

/**
 * View model for tour plans and ta da claims
 */
public class ZaltaRoClaimViewModel extends AndroidViewModel {

    private MutableLiveData<List<PelreRaDTO>> taDaClaims = new MutableLiveData<>();
    private MutableLiveData<List<ZaltaRoDTO>> tourPlans = new MutableLiveData<>();
    /**
     * postValue only reaches getValue later, so merges read this copy instead. Both methods that
     * touch it are synchronized on this view model.
     */
    private List<ZaltaRoDTO> latestTourPlans;
    private MutableLiveData<ZaltaRoDTO> selectedZaltaRo = new MutableLiveData<>();
    /**
     * An ObservableField rather than LiveData, for two-way data binding with a search box.
     */
    private final ObservableField<String> searchText = new ObservableField<>();
    private LiveData<Boolean> hasClaims;
    private final String currentUserCode;

    public ZaltaRoClaimViewModel(Application application) {
        super(application);
        // Recomputed each time a claims list is delivered. The mapped LiveData only computes while
        // it has an active observer.
        hasClaims = Transformations.map(taDaClaims, list -> CommonUtils.isNotEmpty(list));
        // Read once at construction, so a later change to the stored user code does not show here.
        currentUserCode = UserPrefs.getUserCode(application.getApplicationContext());
    }

    /**
     * Starts from the tour plans last set or merged and posts the merged list.
     */
    public synchronized void mergeTourPlans(List<ZaltaRoDTO> newTourPlans) {
        // Holding the lock for the read, merge and store stops two concurrent merges from starting
        // from the same list and losing one batch.
        List<ZaltaRoDTO> allTourPlans = this.latestTourPlans;
        allTourPlans = CommonUtils.mergeLists(allTourPlans, newTourPlans);
        setTourPlans(allTourPlans);
    }

    public LiveData<Boolean> getHasClaims() {
        return hasClaims;
    }

    public ObservableField<String> getSearchText() {
        return searchText;
    }

    public String getCurrentUserCode() {
        return currentUserCode;
    }

    public LiveData<ZaltaRoDTO> getSelectedZaltaRo() {
        return selectedZaltaRo;
    }

    public LiveData<List<PelreRaDTO>> getTaDaClaims() {
        return taDaClaims;
    }

    public LiveData<List<ZaltaRoDTO>> getTourPlans() {
        return tourPlans;
    }

    public void setSelectedZaltaRo(ZaltaRoDTO selectedZaltaRo) {
        this.selectedZaltaRo.postValue(selectedZaltaRo);
    }

    public void setTaDaClaims(List<PelreRaDTO> taDaClaims) {
        this.taDaClaims.postValue(taDaClaims);
    }

    public synchronized void setTourPlans(List<ZaltaRoDTO> tourPlans) {
        this.latestTourPlans = tourPlans;
        this.tourPlans.postValue(tourPlans);
    }
}
