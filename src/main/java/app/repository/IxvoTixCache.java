/*
 * Maps IxvoTixDTO lists to daily shift entities, stores them through ixvoTixDao, and exposes every
 * stored row as LiveData. Saving hands the mapping and insert to an io-thread subscription and
 * returns at once. Reading asks the DAO directly. One instance is shared, holding the database
 * from the first getInstance call.
 */
package app.repository;

import entity.DailyShiftEntity;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.IxvoTixMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.IxvoTixDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class IxvoTixCache {
    private final AppDatabase database;
    private static IxvoTixCache instance;

    private IxvoTixCache(AppDatabase database) {
        this.database = database;
    }

    /**
     * Later database arguments are ignored; the locked second null check prevents two instances.
     */
    public static IxvoTixCache getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (IxvoTixCache.class) {
                if (instance == null) {
                    instance = new IxvoTixCache(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void saveDailyShifts(List<IxvoTixDTO> ixvoTixDTOList) {
        // The list is passed unchecked and the subscription result is dropped, so failures are not
        // reported back.
        Observable.just(this.database).subscribeOn(Schedulers.io()).subscribe(
                db -> insertDailyShifts(ixvoTixDTOList, db)
        );
    }

    public LiveData<List<DailyShiftEntity>> getDailyShifts() {
        return this.database.ixvoTixDao().getAll();
    }

    private static void insertDailyShifts(
            List<IxvoTixDTO> corporateConfigList,
            AppDatabase database) {
        database.ixvoTixDao().insert(IxvoTixMapper.toModelList(corporateConfigList));
    }
}
