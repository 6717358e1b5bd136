/*
 * Turns academic degree DTO lists into entities, stores them through the database's degree DAO,
 * and returns the stored degrees as LiveData. One shared instance wraps the database passed on
 * first use. Saving wraps that database in a one-item Observable whose subscriber maps and inserts
 * on the io scheduler, so the call returns before any row is written. Reading asks the DAO
 * directly.
 */
package app.repository;

import app.data.entity.AcademicDegreeEntity;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.AcademicDegreeMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.AcademicDegreeDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class AcademicDegreeCache {
    private static AcademicDegreeCache instance;

    private final AppDatabase database;

    private AcademicDegreeCache(AppDatabase database) {
        this.database = database;
    }

    /**
     * Later calls return the first instance and ignore their database argument. The second null
     * check inside the lock stops two threads that both saw null from each creating one.
     */
    public static AcademicDegreeCache getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (AcademicDegreeCache.class) {
                if (instance == null) {
                    instance = new AcademicDegreeCache(database);
                }
            }
        }
        return instance;
    }

    /**
     * The subscription result is dropped, so no completion or error comes back to the caller.
     */
    @SuppressLint("CheckResult")
    public void saveAcademicDegrees(List<AcademicDegreeDTO> academicDegreeDTOList) {
        Observable
                .just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        (db) -> insertAcademicDegrees(academicDegreeDTOList, db)
                );
    }

    public LiveData<List<AcademicDegreeEntity>> getAcademicDegrees() {
        return this.database.academicDegreeDao().getDegrees();
    }

    private static void insertAcademicDegrees(
            List<AcademicDegreeDTO> academicDegreeDTOList,
            AppDatabase database
    ) {
        database.academicDegreeDao().insertDegrees(AcademicDegreeMapper.toModelList(academicDegreeDTOList));
    }
}
