/*
 * Keeps territory entities in the database's territory DAO. It saves one entity as given, deletes
 * one by id, and lists all as LiveData. There is no DTO mapping here: callers pass the entity
 * itself. Saves and deletes run on the io scheduler via a one-item Observable and return before
 * the change lands. One shared instance holds the first database.
 */
package app.repository;

import app.entity.TerritoryEntity;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class TerritoryCache {

    private static TerritoryCache instance;
    private final AppDatabase database;

    private TerritoryCache(AppDatabase database) {
        this.database = database;
    }

    /**
     * The first database is kept; the second null check inside the lock keeps creation to one
     * thread.
     */
    public static TerritoryCache getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (TerritoryCache.class) {
                if (instance == null) {
                    instance = new TerritoryCache(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void deleteTerritory(Long id) {
        // The id is not checked; deleteById receives it on an io thread.
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        db -> deleteTerritoryInDb(id, db)
                );
    }

    @SuppressLint("CheckResult")
    public void saveTerritory(TerritoryEntity territory) {
        // The entity is stored as given without a null check, and the caller gets no result or
        // error.
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        db -> insertTerritory(territory, db)
                );
    }

    /**
     * Pending saves or deletes appear here only once their background step has run.
     */
    public LiveData<List<TerritoryEntity>> getTerritories() {
        return this.database.territoryDao().getAll();
    }

    private static void deleteTerritoryInDb(Long id, AppDatabase database) {
        database.territoryDao().deleteById(id);
    }

    private static void insertTerritory(TerritoryEntity territory, AppDatabase database) {
        database.territoryDao().insert(territory);
    }
}
