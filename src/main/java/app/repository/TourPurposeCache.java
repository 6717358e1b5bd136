/*
 * Maps tour purpose DTOs into entities and replaces the stored set with them through
 * tourPurposeDao, and returns every stored row as LiveData. Saving runs the mapping and replace on
 * the io scheduler through a one-item Observable and returns at once. Reading asks the DAO
 * directly. One instance is shared, built with the database from the first getInstance call.
 */
package app.repository;

import entity.TourPurposeEntity;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.TourPurposeMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.TourPurposeDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class TourPurposeCache {

    private static TourPurposeCache instance;
    private final AppDatabase database;

    private TourPurposeCache(AppDatabase database) {
        this.database = database;
    }

    /**
     * Later database arguments are ignored; the locked second null check stops a second instance.
     */
    public static TourPurposeCache getInstance(AppDatabase database){
        if(instance==null){
            synchronized (TourPurposeCache.class){
                if(instance==null){
                    instance= new TourPurposeCache(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void saveTourPurposes(List<TourPurposeDTO> tourPurposeDTOList){
        // The list is passed unchecked, and the dropped subscription means failures do not reach
        // the caller.
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        db->insertTourPurposes(tourPurposeDTOList,db)
                );
    }

    public LiveData<List<TourPurposeEntity>> getTourPurposes(){
        return this.database.tourPurposeDao().getAll();
    }

    private static void insertTourPurposes(List<TourPurposeDTO> tourPurposeDTOList,AppDatabase database){
        // insert tourPurposes
        database.tourPurposeDao().replaceAll(TourPurposeMapper.toModels(tourPurposeDTOList));
    }
}
