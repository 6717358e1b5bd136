/*
 * Shared repository that replaces the stored ObneBex rows from a DTO list on RxJava's io scheduler
 * and exposes them as LiveData.
 */
package app.repository;

import app.entity.DoctorImageType;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.ObneBexMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ObneBexDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class ObneBexRepository {

    private final AppDatabase database;
    private static ObneBexRepository instance;

    private ObneBexRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is kept.
     */
    public static ObneBexRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (ObneBexRepository.class) {
                if (instance == null) {
                    instance = new ObneBexRepository(database);
                }
            }
        }
        return instance;
    }

    /**
     * Returns before the DAO's replaceAll runs. Because the Disposable is dropped and no error
     * consumer is set, failures go to RxJava's global handler.
     */
    @SuppressLint("CheckResult")
    public void replaceAll(List<ObneBexDTO> source) {
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> insertAll(source, db));
    }

    public LiveData<List<DoctorImageType>> getAll() {
        return database.obneBexDao().getAll();
    }

    /**
     * Mapping happens here on the io thread, not on the caller's thread.
     */
    private static void insertAll(List<ObneBexDTO> source, AppDatabase db) {
        db.obneBexDao().replaceAll(ObneBexMapper.toModelList(source));
    }
}
