/*
 * Maps tour type DTOs into entities, replaces the stored set through tourTypeDao, and returns
 * every stored row as LiveData. Saving wraps the database in a one-item Observable whose
 * subscriber maps and replaces on the io scheduler, so the call returns before the table changes.
 * Reading goes straight to the DAO. One shared instance keeps the database from its first
 * creation.
 */
package app.repository;

import app.data.entity.TourType;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.TourTypeMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.TourTypeDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

/** Tour Type Cache DB helper class */
public class TourTypeCache {

    private static TourTypeCache instance;

    private final AppDatabase database;

    private TourTypeCache(AppDatabase database) {
        this.database = database;
    }

    /**
     * The first database wins; the inner null check keeps two threads from each creating an
     * instance.
     */
    public static TourTypeCache getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (TourTypeCache.class) {
                if (instance == null) {
                    instance = new TourTypeCache(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void saveTourTypes(List<TourTypeDTO> tourTypes) {
        // The list is passed unchecked, and the subscription result is dropped, so no outcome
        // comes back.
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(db -> insertTourTypes(tourTypes, db));
    }

    public LiveData<List<TourType>> getTourTypes() {
        return this.database.tourTypeDao().getAll();
    }

    /**
     * Insert tour types
     *
     * @param tourTypes Tour type list
     * @param database Database
     */
    private static void insertTourTypes(List<TourTypeDTO> tourTypes, AppDatabase database) {
        // insert tour types
        database.tourTypeDao().replaceAll(TourTypeMapper.toModels(tourTypes));
    }
}
