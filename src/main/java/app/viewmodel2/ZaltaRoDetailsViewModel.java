/*
 * Backs a tour day details screen. At construction it loads doctors from
 * UserRoleRepository.getAllUserRoles and chemists from IxvoTixCache.getDailyShifts, both through
 * the application database. accompanyCandidates follows a repository query that loadDoctor swaps
 * for each parent id. toAccompanyItems turns a TourDay's accompany DTOs into AccompanyEntry rows
 * for accompanyItems, which removeAccompany edits. The class also holds the start and end point,
 * primary and secondary doctor and chemist, and a saved flag.
 */
package app.viewmodel2;

import app.entity.AccompanyDoctorItem;
import entity.DailyShiftEntity;
import entity.DoctorItem;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.mapper.UserMapper;
import app.repository.IxvoTixCache;
import app.repository.UserRepository;
import app.repository.UserRoleRepository;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.ZaltaRoAccompanyWithDTO;
import com.dalveno.generic.dto.ZaltaRoStartEndPointDTO;

import java.util.ArrayList;
import java.util.List;

import app.model.AccompanyEntry;
import app.model.TourDay;

public class ZaltaRoDetailsViewModel extends AndroidViewModel {
    private LiveData<List<DailyShiftEntity>> chemists;
    private LiveData<List<DoctorItem>> doctors;

    /**
     * Observers keep this single LiveData while loadDoctor swaps the repository source behind it.
     */
    private MediatorLiveData<List<AccompanyDoctorItem>> accompanyCandidates = new MediatorLiveData<>();
    /**
     * Remembered so the next loadDoctor call can detach it.
     */
    private LiveData<? extends List<AccompanyDoctorItem>> candidatesSource;


    private MutableLiveData<List<AccompanyEntry>> accompanyItems = new MutableLiveData<>();

    private MutableLiveData<ZaltaRoStartEndPointDTO> startEndPoint = new MutableLiveData<>();

    private DoctorDTO primaryDoctor;
    private DoctorDTO secondaryDoctor;
    private ChemistDTO primaryChemist;
    private ChemistDTO secondaryChemist;

    private MutableLiveData<Boolean> saved = new MutableLiveData<>();

    private AppDatabase database;

    public ZaltaRoDetailsViewModel(@NonNull Application application) {
        super(application);
        database = ((DalveNoApplication) application).getDatabase();
        doctors = UserRoleRepository.getInstance(database).getAllUserRoles();
        chemists = IxvoTixCache.getInstance(database).getDailyShifts();
    }

    public LiveData<Boolean> getSaved() {
        return saved;
    }

    public LiveData<List<AccompanyDoctorItem>> getAccompanyCandidates() {
        return accompanyCandidates;
    }

    public LiveData<List<DoctorItem>> getDoctors() {
        return doctors;
    }

    public ChemistDTO getSecondaryChemist() {
        return secondaryChemist;
    }

    public DoctorDTO getSecondaryDoctor() {
        return secondaryDoctor;
    }

    public void loadDoctor(Long doctorId) {
        UserRepository userRepository = UserRepository.getInstance(database);
        // The candidate list follows whatever the repository LiveData emits for this parent id.
        // Each call replaces the previous source.
        if (candidatesSource != null) {
            // Without this, the old parent id's query would keep writing its results into the
            // candidate list.
            accompanyCandidates.removeSource(candidatesSource);
        }
        candidatesSource = userRepository.findByParentId(getApplication().getApplicationContext(), doctorId);
        accompanyCandidates.addSource(
                candidatesSource,
                accompanyCandidates::setValue
        );
    }

    /**
     * Returns null when the day or its accompany list is null. An entry is skipped when its DTO or
     * accompanyWith is null, and it is added only when a shift is present. For example, three
     * DTOs, one with no accompanyWith and one with no shift, give a list of one entry.
     */
    public List<AccompanyEntry> toAccompanyItems(TourDay tourDay) {
        if (tourDay == null || tourDay.getAccompanyWithList() == null) return null;
        List<ZaltaRoAccompanyWithDTO> dtoList = tourDay.getAccompanyWithList();
        if (dtoList == null) return null;

        List<AccompanyEntry> result = new ArrayList<>();
        for (ZaltaRoAccompanyWithDTO dto : dtoList) {
            if (dto == null || dto.getAccompanyWith() == null) continue;
            // The user is first mapped to a model and then to a summary entry, which then takes
            // the shift, the accompany id and the deleted flag.
            AccompanyEntry entry = UserMapper.toSummary(
                    UserMapper.toModel(dto.getAccompanyWith())
            );
            if (dto.getShift() != null) {
                entry.setShiftId(dto.getShift().getId());
                entry.setShiftName(dto.getShift().getName());
                entry.setZaltaRoAccompanyId(dto.getId());
                entry.setDeleted(dto.getDeleted());
                result.add(entry);
            }
        }
        return result;
    }

    public LiveData<List<AccompanyEntry>> getAccompanyItems() {
        return accompanyItems;
    }

    public LiveData<ZaltaRoStartEndPointDTO> getStartEndPoint() {
        return startEndPoint;
    }

    public LiveData<List<DailyShiftEntity>> getChemists() {
        return chemists;
    }

    /**
     * Entries never saved, with no accompany id, are removed from the list. Saved entries stay and
     * are flagged deleted. The same list is changed in place and set again, so observers are
     * notified even when the position is out of range.
     */
    public void removeAccompany(int position) {
        List<AccompanyEntry> disp = accompanyItems.getValue();
        if (disp != null && position >= 0 && position < disp.size()) {
            AccompanyEntry entry = disp.get(position);
            if (entry == null || entry.getZaltaRoAccompanyId() == null) {
                disp.remove(position);
            } else {
                entry.setDeleted(Boolean.TRUE);
            }
        }
        setAccompanyItems(disp);
    }

    public ChemistDTO getPrimaryChemist() {
        return primaryChemist;
    }

    public DoctorDTO getPrimaryDoctor() {
        return primaryDoctor;
    }

    /**
     * setValue must run on the main thread.
     */
    public void setSaved(Boolean b) {
        saved.setValue(b);
    }

    public void setSecondaryChemist(ChemistDTO secondaryChemist) {
        this.secondaryChemist = secondaryChemist;
    }

    public void setSecondaryDoctor(DoctorDTO secondaryDoctor) {
        this.secondaryDoctor = secondaryDoctor;
    }

    public void setAccompanyItems(List<AccompanyEntry> items) {
        accompanyItems.setValue(items);
    }

    public void setStartEndPoint(ZaltaRoStartEndPointDTO start) {
        startEndPoint.setValue(start);
    }

    public void setPrimaryChemist(ChemistDTO primaryChemist) {
        this.primaryChemist = primaryChemist;
    }

    public void setPrimaryDoctor(DoctorDTO primaryDoctor) {
        this.primaryDoctor = primaryDoctor;
    }
}
