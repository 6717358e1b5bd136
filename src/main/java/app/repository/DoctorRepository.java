/*
 * Shared repository for doctor market entries that DoctorMarketMapper derives from doctor DTOs.
 * Writes map and store on RxJava's io scheduler and return at once; save replaces the rows for one
 * parent id. The reads pass through to the market DAO: getById asks by parent, getByInstitute by
 * child, and getByInstituteAndId passes both ids to getForRange, institute id first.
 */
package app.repository;

import app.entity.DoctorCategoryEntry;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.DoctorMarketMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class DoctorRepository {

    private final AppDatabase database;
    private static DoctorRepository instance;

    private DoctorRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * The first call's database is kept, and later arguments are ignored.
     */
    public static DoctorRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (DoctorRepository.class) {
                if (instance == null) {
                    instance = new DoctorRepository(database);
                }
            }
        }
        return instance;
    }

    /**
     * No Disposable is kept and no error consumer is set, so a failed insert is reported only to
     * RxJava's global error handler.
     */
    @SuppressLint("CheckResult")
    public void replaceAll(List<DoctorDTO> source) {
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> insertAll(source, db));
    }

    public LiveData<List<DoctorCategoryEntry>> getById(Long id) {
        return database.doctorMarketDao().getForParent(id);
    }

    public LiveData<List<DoctorCategoryEntry>> getByInstitute(Long id) {
        return database.doctorMarketDao().getForChild(id);
    }

    public LiveData<List<DoctorCategoryEntry>> getByInstituteAndId(Long instituteId, Long id) {
        return database.doctorMarketDao().getForRange(instituteId, id);
    }

    private static void insertAll(List<DoctorDTO> source, AppDatabase db) {
        db.doctorMarketDao().insertAll(DoctorMarketMapper.toAllDoctorMarkets(source));
    }

    /**
     * Mapping runs on the io thread, and the rows replaced are keyed by the given id, not by any
     * id inside the dto.
     */
    @SuppressLint("CheckResult")
    public void save(Long id, DoctorDTO dto) {
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> upsertDoctor(id, dto, db));
    }

    private static void upsertDoctor(Long id, DoctorDTO dto, AppDatabase db) {
        db.doctorMarketDao().replaceForParent(id, DoctorMarketMapper.toDoctorMarkets(dto));
    }
}
