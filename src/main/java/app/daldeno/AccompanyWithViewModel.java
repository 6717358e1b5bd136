/*
 * Holds the editing state of the accompany-with dialog: the working copy of its rows, its date and
 * the shared daily shift list. The dialog posts whole lists into accompanyWithList and renders
 * from them. It treats a non-null calendar as a sign that this instance was already set up by an
 * earlier view.
 */
package app.daldeno;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import entity.DailyShiftEntity;
import app.repository.IxvoTixCache;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ZaltaRoAccompanyWithDTO;

import java.util.Calendar;
import java.util.List;

public class AccompanyWithViewModel extends AndroidViewModel {
    private final LiveData<List<DailyShiftEntity>> shifts;

    private MutableLiveData<List<ZaltaRoAccompanyWithDTO>> accompanyWithList = new MutableLiveData<>();
    private AppDatabase database;
    private Calendar calendar;

    public AccompanyWithViewModel(@NonNull Application application) {
        super(application);
        DalveNoApplication myApplication = (DalveNoApplication) application;
        database = myApplication.getDatabase();

        // The shifts come from the shared IxvoTixCache instance, so every dialog observes the
        // same list.
        shifts = IxvoTixCache.getInstance(database).getDailyShifts();
    }

    public LiveData<List<DailyShiftEntity>> getShifts() { return shifts; }

    public LiveData<List<ZaltaRoAccompanyWithDTO>> getAccompanyWithList() { return accompanyWithList; }
    public Calendar getCalendar() { return calendar; }

    /**
     * postValue delivers on the main thread later, and several posts before delivery collapse into
     * the last. The dialog reposts the same list instance after changing it.
     */
    public void setAccompanyWithList(List<ZaltaRoAccompanyWithDTO> accompanyWithList) {
        this.accompanyWithList.postValue(accompanyWithList);
    }
    public void setCalendar(Calendar calendar) { this.calendar = calendar; }
}
