/*
 * Shared repository for specialities. replaceAll maps DTOs with SpecialityMapper and inserts them
 * on RxJava's io scheduler, and getAll returns the speciality DAO's rows as LiveData.
 */
package app.repository;

import app.entity.District;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.SpecialityMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.SpecialityDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class SpecialityRepository {
    private final AppDatabase database;
    private static SpecialityRepository instance;

    private SpecialityRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * This is a lazy double-checked singleton, so a different database passed later is ignored.
     */
    public static SpecialityRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (SpecialityRepository.class) {
                if (instance == null) {
                    instance = new SpecialityRepository(database);
                }
            }
        }
        return instance;
    }

    /**
     * Returns before the insert runs. With no error consumer, a failure reaches RxJava's global
     * error handler.
     */
    @SuppressLint("CheckResult")
    public void replaceAll(List<SpecialityDTO> source) {
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> insertAll(source, db));
    }

    public LiveData<List<District>> getAll() {
        return database.specialityDao().getAll();
    }

    private static void insertAll(List<SpecialityDTO> source, AppDatabase db) {
        db.specialityDao().insertAll(SpecialityMapper.toModelList(source));
    }
}
