/*
 * Holds the state of a claim list screen: the selected date, the loaded claims, a chosen Market
 * status and claim type, and the available claim types from TransportCache. It also keeps a search
 * filter and three text fields for data binding. canFilter is derived from the claims list and is
 * true when CommonUtils.isNotEmpty holds for it.
 */
package ui.mileagefilter;

import model.Transport;
import model.Market;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.repository.TransportCache;
import app.util.CommonUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.SyveZaDTO;

import java.util.Calendar;
import java.util.List;

import app.model.ClaimSearchFilter;

public class SyveZaViewModel extends AndroidViewModel {

    private MutableLiveData<Calendar> date = new MutableLiveData<>();
    private MutableLiveData<List<SyveZaDTO>> claims = new MutableLiveData<>();
    private MutableLiveData<Market> status = new MutableLiveData<>();
    private MutableLiveData<Transport> claimType = new MutableLiveData<>();
    private LiveData<List<Transport>> claimTypes;
    private ClaimSearchFilter filter;
    /**
     * ObservableField lets layouts bind these texts directly through data binding.
     */
    private final ObservableField<String> nameFilter = new ObservableField<>();
    private final ObservableField<String> codeFilter = new ObservableField<>();
    private final ObservableField<String> descriptionFilter = new ObservableField<>();
    /**
     * Field initializers run in declaration order, so this must stay below claims or the map would
     * receive null. Transformations.map only computes while canFilter has an active observer.
     */
    private LiveData<Boolean> canFilter = Transformations.map(claims, CommonUtils::isNotEmpty);

    public SyveZaViewModel(@NonNull Application application) {
        super(application);
        AppDatabase database = ((DalveNoApplication) application).getDatabase();
        Calendar now = Calendar.getInstance();
        // Posted, so getDate().getValue() is still null right after construction until the main
        // thread runs the post.
        this.setDate(now);
        claimTypes = TransportCache.getInstance(database).getTransports();
    }

    public LiveData<Boolean> getCanFilter() {
        return canFilter;
    }

    public LiveData<Calendar> getDate() {
        return date;
    }

    public ObservableField<String> getDescriptionFilter() {
        return descriptionFilter;
    }

    public ClaimSearchFilter getFilter() {
        return filter;
    }

    public ObservableField<String> getCodeFilter() {
        return codeFilter;
    }

    public ObservableField<String> getNameFilter() {
        return nameFilter;
    }

    public LiveData<List<SyveZaDTO>> getClaims() {
        return claims;
    }

    public LiveData<Market> getStatus() {
        return status;
    }

    public LiveData<Transport> getClaimType() {
        return claimType;
    }

    public LiveData<List<Transport>> getClaimTypes() {
        return claimTypes;
    }

    public void setDate(Calendar date) {
        this.date.postValue(date);
    }

    public void setFilter(ClaimSearchFilter filter) {
        this.filter = filter;
    }

    public void setClaims(List<SyveZaDTO> claims) {
        this.claims.postValue(claims);
    }

    public void setStatus(Market status) {
        // Unlike the other setters this uses setValue, so call it only on the main thread.
        this.status.setValue(status);
    }

    public void setClaimType(Transport expenseType2) {
        this.claimType.postValue(expenseType2);
    }
}
