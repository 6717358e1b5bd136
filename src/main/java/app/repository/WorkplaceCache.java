/*
 * Keeps workplace rows, typed as Prescription, in the database's workplace DAO. It saves one row
 * as given, deletes one by id, and lists all as LiveData. Saves and deletes run on the io
 * scheduler through a one-item Observable and return before the database changes. Reads go
 * straight to the DAO. One shared instance holds the database from the first getInstance call.
 */
package app.repository;

import entity.Prescription;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class WorkplaceCache {
    private static WorkplaceCache instance;
    private final AppDatabase database;

    private WorkplaceCache(AppDatabase database) {
        this.database = database;
    }

    /**
     * Later database arguments are ignored; the inner null check keeps two racing threads from
     * each creating one.
     */
    public static WorkplaceCache getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (WorkplaceCache.class) {
                if (instance == null) {
                    instance = new WorkplaceCache(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void deleteWorkplace(Long id) {
        // The id is not checked; deleteById receives it as given on an io thread.
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        db -> deleteWorkplaceInDb(id, db)
                );
    }

    @SuppressLint("CheckResult")
    public void saveWorkplace(Prescription workplace) {
        // The row is stored as given without a null check, and the lambda parameter is the same
        // database object as the field.
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        database -> insertWorkplace(workplace, database)
                );
    }

    /**
     * Changes scheduled by the save and delete methods show up here only after their background
     * step runs.
     */
    public LiveData<List<Prescription>> getWorkplaces() {
        return this.database.workplaceDao().getAll();
    }

    private static void deleteWorkplaceInDb(Long id, AppDatabase database) {
        database.workplaceDao().deleteById(id);
    }

    private static void insertWorkplace(Prescription workplace, AppDatabase database) {
        // insert workplace
        database.workplaceDao().insert(workplace);
    }
}
