/*
 * Shared repository for sub-specialities. replaceAll maps DTOs with SubSpecialityMapper and
 * inserts them on RxJava's io scheduler. getByFilters passes the ids that CommonUtils.toIds takes
 * from a list of accompany entries to the DAO's getBySpecialityIds.
 */
package app.repository;

import app.model.AccompanyEntry;
import entity.SubSpeciality;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.SubSpecialityDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.mapper.SubSpecialityMapper;

import io.reactivex.Observable;

import app.util.CommonUtils;

public class SubSpecialityRepository {

    private final AppDatabase database;
    private static SubSpecialityRepository instance;

    private SubSpecialityRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * The database argument counts only on the first call.
     */
    public static SubSpecialityRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (SubSpecialityRepository.class) {
                if (instance == null) {
                    instance = new SubSpecialityRepository(database);
                }
            }
        }
        return instance;
    }

    /**
     * This is fire-and-forget: the Disposable is dropped and failures go to RxJava's global error
     * handler.
     */
    @SuppressLint("CheckResult")
    public void replaceAll(List<SubSpecialityDTO> source) {
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> insertAll(source, db));
    }

    /**
     * CommonUtils.toIds turns the entry list into ids on the calling thread before the DAO query
     * is requested.
     */
    public LiveData<List<SubSpeciality>> getByFilters(List<AccompanyEntry> accompanyList) {
        return database.subSpecialityDao().getBySpecialityIds(CommonUtils.toIds(accompanyList));
    }

    private static void insertAll(List<SubSpecialityDTO> source, AppDatabase db) {
        db.subSpecialityDao().insert(SubSpecialityMapper.toModelList(source));
    }
}
