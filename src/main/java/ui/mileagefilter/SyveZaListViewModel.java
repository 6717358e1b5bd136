/*
 * Accumulates claim lists appended through addClaims and remembers a selected row position.
 */
package ui.mileagefilter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util.CommonUtils;

import com.dalveno.generic.dto.SyveZaDTO;

import java.util.List;

public class SyveZaListViewModel extends ViewModel {

    private final MutableLiveData<List<SyveZaDTO>> claims = new MutableLiveData<>();
    /**
     * A synchronous mirror of the last list set. LiveData's value lags behind postValue, so
     * addClaims merges against this field rather than against claims.getValue().
     */
    private List<SyveZaDTO> currentClaims;
    /**
     * A plain int that is not observed; it starts at 0.
     */
    private int selectedPosition;

    public SyveZaListViewModel() {
        super();
        selectedPosition = 0;
    }

    public void addClaims(List<SyveZaDTO> claims) {
        setClaims(CommonUtils.mergeLists(currentClaims, claims));
    }

    public LiveData<List<SyveZaDTO>> getClaims() {
        return claims;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void clearClaims() {
        // Null both clears the mirror and posts null to observers.
        setClaims(null);
    }

    public void setClaims(List<SyveZaDTO> claims) {
        currentClaims = claims;
        this.claims.postValue(claims);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
