/*
 * Stores distribution route entities mapped from LantaTorDTO lists, and reads them back per
 * organisation id as LiveData. Saving wraps the database in a one-item Observable whose subscriber
 * maps and inserts on the io scheduler, so the method returns before the rows exist. Reading goes
 * straight to the DAO. One shared instance keeps the database from its first creation.
 */
package app.repository;

import app.entity.DistributionRouteEntity;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.LantaTorMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.LantaTorDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class LantaTorCache {
    private static LantaTorCache instance;
    private final AppDatabase database;

    private LantaTorCache(AppDatabase database) {
        this.database = database;
    }

    /**
     * The first database wins; the inner null check keeps two racing threads from each creating an
     * instance.
     */
    public static LantaTorCache getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (LantaTorCache.class) {
                if (instance == null) {
                    instance = new LantaTorCache(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void saveDistributionRoutes(List<LantaTorDTO> distributionRoutes) {
        // The list is passed unchecked, and no result or error comes back to the caller.
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        db -> insertDistributionRoutes(distributionRoutes, db)
                );
    }

    public LiveData<List<DistributionRouteEntity>>
    getDistributionRoutes(Long organisationId) {
        // Only routes stored under this organisation id are returned, through lantaTorDao.
        return this.database.lantaTorDao().getByOrganisationId(organisationId);
    }

    private static void insertDistributionRoutes(
            List<LantaTorDTO> distributionRoutes,
            AppDatabase database) {
        database.lantaTorDao().insertAll(LantaTorMapper.toModelList(distributionRoutes));
    }
}
