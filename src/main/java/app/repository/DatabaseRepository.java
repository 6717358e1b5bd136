/*
 * Gives the app one shared access point to the database's cache DAO. Reads hand back the DAO's
 * LiveData lists unchanged. Delete and save move the DAO write onto RxJava's IO scheduler and
 * return at once, so a caller on the main thread never waits for a write.
 */
package app.repository;

import app.entity.CacheEntry;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class DatabaseRepository {

    private static DatabaseRepository instance;
    private final AppDatabase database;

    private DatabaseRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is used; later calls get that same instance and their
     * argument is ignored.
     */
    public static DatabaseRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (DatabaseRepository.class) {
                if (instance == null) {
                    instance = new DatabaseRepository(database);
                }
            }
        }
        return instance;
    }

    private static void deleteById(Long id, AppDatabase database) {
        database.cacheDao().deleteById(id);
    }

    private static void insert(CacheEntry entry, AppDatabase database) {
        database.cacheDao().insert(entry);
    }


    @SuppressLint("CheckResult")
    public void delete(Long id) {
        // A one-item Observable carries the database to the IO scheduler for the DAO delete; the
        // subscription is dropped, so the caller gets no completion or error callback.
        Observable
                .just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> deleteById(id, database));
    }

    /**
     * These getters pass the DAO's LiveData through, so each list's content and order come from
     * its DAO query.
     */
    public LiveData<List<CacheEntry>> getItems() {
        return database.cacheDao().getAll();
    }

    public LiveData<List<CacheEntry>> getSecondaryItems() {
        return database.cacheDao().getActive();
    }

    public LiveData<List<CacheEntry>> getTertiaryItems() {
        return database.cacheDao().getAllSorted();
    }

    public LiveData<List<CacheEntry>> getQuaternaryItems() {
        return database.cacheDao().getCurrent();
    }

    public LiveData<List<CacheEntry>> getQuinaryItems() {
        return database.cacheDao().getByRegion();
    }

    @SuppressLint("CheckResult")
    public void save(CacheEntry entry) {
        // Same off-thread pattern as delete, using the DAO insert.
        Observable
                .just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> insert(entry, database));
    }

}
