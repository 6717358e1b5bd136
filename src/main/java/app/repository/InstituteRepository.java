/*
 * Shared repository for institute market rows that DoctorMapper builds from institute DTOs.
 * replaceAll hands the mapped list to the DAO's replaceAll, and save replaces the rows for one
 * institute id. Both writes run on RxJava's io scheduler and return at once.
 * InstituteContactRepository calls both writes after queuing its own.
 */
package app.repository;

import app.data.entity.InstituteMarket;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.DoctorMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.InstituteDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class InstituteRepository {

    private final AppDatabase database;
    private static InstituteRepository instance;

    private InstituteRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * The database argument is used only on the first call.
     */
    public static InstituteRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (InstituteRepository.class) {
                if (instance == null) {
                    instance = new InstituteRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void replaceAll(List<InstituteDTO> source) {
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> insertAll(source, db));
    }

    /**
     * getById calls getByInstituteId and getByParent calls getMarketsByInstituteId; both are keyed
     * by an institute id.
     */
    public LiveData<List<InstituteMarket>> getById(Long id) {
        return database.instituteMarketDao().getByInstituteId(id);
    }

    public LiveData<List<InstituteMarket>> getByParent(Long id) {
        return database.instituteMarketDao().getMarketsByInstituteId(id);
    }

    private static void insertAll(List<InstituteDTO> source, AppDatabase db) {
        db.instituteMarketDao().replaceAll(DoctorMapper.toModelList(source));
    }

    /**
     * The id argument, not the dto's own id, picks the rows to replace. InstituteContactRepository
     * passes dto.getId() here.
     */
    @SuppressLint("CheckResult")
    public void save(Long id, InstituteDTO dto) {
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> upsertInstitute(id, dto, db));
    }

    private static void upsertInstitute(Long id, InstituteDTO dto, AppDatabase db) {
        db.instituteMarketDao().replaceByInstituteId(id, DoctorMapper.toModel(dto));
    }
}
