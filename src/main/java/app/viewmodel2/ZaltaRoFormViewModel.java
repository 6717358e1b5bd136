/*
 * Holds the state of the tour plan edit form. Market, shift, tour type and purpose are LiveData,
 * and the note is an ObservableField for data binding. The shift, tour type and purpose lookup
 * lists come from the caches when the view model is created. setSelectedZaltaRo copies a DTO's
 * fields into the form through the mappers. The tab index and selected position are kept here as
 * well.
 */
package app.viewmodel2;

import entity.DailyShiftEntity;
import model.Market;
import entity.TourPurposeEntity;
import app.data.entity.TourType;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.mapper.IxvoTixMapper;
import app.mapper.MarketMapper;
import app.mapper.TourPurposeMapper;
import app.mapper.TourTypeMapper;
import app.repository.IxvoTixCache;
import app.repository.TourPurposeCache;
import app.repository.TourTypeCache;
import app.util.CommonUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ZaltaRoDTO;

import java.util.List;

public class ZaltaRoFormViewModel extends AndroidViewModel {
    private MutableLiveData<Market> market = new MutableLiveData<>();
    private MutableLiveData<DailyShiftEntity> shift = new MutableLiveData<>();
    private MutableLiveData<TourType> tourType = new MutableLiveData<>();
    private MutableLiveData<TourPurposeEntity> tourPurpose = new MutableLiveData<>();
    /**
     * Final and observable, so the bound layout works on this one field; setNote writes to it
     * through CommonUtils.safeString.
     */
    private final ObservableField<String> note = new ObservableField<>();
    private LiveData<List<DailyShiftEntity>> shifts;
    private LiveData<List<TourType>> tourTypes;
    private LiveData<List<TourPurposeEntity>> tourPurposes;

    private int tabIndex = 0;
    /**
     * Stays -1 until setSelectedPosition is called.
     */
    private int selectedPosition = -1;
    private ZaltaRoDTO selectedZaltaRo;

    public ZaltaRoFormViewModel(@NonNull Application application) {
        super(application);
        AppDatabase appDatabase = ((DalveNoApplication) application).getDatabase();
        // Each lookup list is a LiveData from its cache and is fetched once per view model.
        shifts = IxvoTixCache.getInstance(appDatabase).getDailyShifts();
        tourTypes = TourTypeCache.getInstance(appDatabase).getTourTypes();
        tourPurposes = TourPurposeCache.getInstance(appDatabase).getTourPurposes();
    }

    public LiveData<Market> getMarket() {
        return market;
    }

    public LiveData<DailyShiftEntity> getShift() {
        return shift;
    }

    public LiveData<TourPurposeEntity> getTourPurpose() {
        return tourPurpose;
    }

    public LiveData<TourType> getTourType() {
        return tourType;
    }

    public ZaltaRoDTO getSelectedZaltaRo() {
        return selectedZaltaRo;
    }

    /**
     * Each of these setters uses setValue, so it must be called on the main thread.
     */
    public void setMarket(Market m) {
        market.setValue(m);
    }

    public void setShift(DailyShiftEntity m) {
        shift.setValue(m);
    }

    public void setTourType(TourType tt) {
        tourType.setValue(tt);
    }

    public void setTourPurpose(TourPurposeEntity tp) {
        tourPurpose.setValue(tp);
    }

    /**
     * A null DTO only clears the reference; the market, shift, type, purpose and note from before
     * stay as they were.
     */
    public void setSelectedZaltaRo(ZaltaRoDTO zaltaRo) {
        this.selectedZaltaRo = zaltaRo;
        if (zaltaRo != null) {
            setMarket(MarketMapper.toModel(zaltaRo.getMarket()));
            setShift(IxvoTixMapper.toModel(zaltaRo.getShift()));
            setTourType(TourTypeMapper.toModel(zaltaRo.getTourType()));
            setTourPurpose(TourPurposeMapper.toModel(zaltaRo.getTourPurpose()));
            setNote(zaltaRo.getNote());
        }
    }

    public LiveData<List<DailyShiftEntity>> getShifts() {
        return shifts;
    }

    public LiveData<List<TourPurposeEntity>> getTourPurposes() {
        return tourPurposes;
    }

    public LiveData<List<TourType>> getTourTypes() {
        return tourTypes;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public ObservableField<String> getNote() {
        return note;
    }

    public void setNote(String newNote) {
        this.note.set(CommonUtils.safeString(newNote));
    }
}
