/*
 * Holds the single claim a detail screen shows and exposes it read-only as LiveData.
 */
package ui.mileagefilter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.SyveZaDTO;

public class SyveZaDetailViewModel extends ViewModel {

    private MutableLiveData<SyveZaDTO> claim = new MutableLiveData<>();

    public SyveZaDetailViewModel() {
        super();
    }

    public LiveData<SyveZaDTO> getClaim() {
        return claim;
    }

    public void setClaim(SyveZaDTO syveZa) {
        // postValue, so this may be called from a background thread; observers get the value on a
        // later main-thread pass.
        this.claim.postValue(syveZa);
    }
}
