/*
 * Writes and deletes setting rows, typed as AttendanceRecord, through the database's setting DAO,
 * and reads them back by name or all at once as LiveData. Saves and deletes run through a one-item
 * Observable on the io scheduler and return at once. Reads go straight to the DAO. One instance is
 * shared, built with the database from the first getInstance call.
 */
package app.repository;

import app.entity.AttendanceRecord;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

/** Config cache DB helper class */
public class ConfigCache {
    private static ConfigCache instance;
    /**
     * Assigned only in the constructor.
     */
    private AppDatabase database;

    private ConfigCache(AppDatabase database) {
        this.database = database;
    }

    /**
     * Arguments after the first call are ignored; the inner null check stops two threads from both
     * creating an instance.
     */
    public static ConfigCache getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (ConfigCache.class) {
                if (instance == null) {
                    instance = new ConfigCache(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void saveSetting(AttendanceRecord item) {
        // A null item is dropped here, before any background work is scheduled, so insertSetting
        // never receives null.
        if (item != null) {
            Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> insertSetting(item, db));
        }
    }

    public LiveData<List<AttendanceRecord>> getSetting(String name) {
        return database.settingDao().getByName(name);
    }

    public LiveData<List<AttendanceRecord>> getAllSettings() {
        return database.settingDao().getAll();
    }

    /**
     * Delete setting from cache
     */
    @SuppressLint("CheckResult")
    public void deleteSetting(String name) {
        // The name is not checked; whatever is given reaches deleteByName on an io thread.
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> deleteSettingInDb(name, db));
    }

    /**
     * The record's key is passed beside the record itself, so the DAO gets both.
     */
    private static void insertSetting(AttendanceRecord setting, AppDatabase database) {
        // insert setting
        database.settingDao().insert(setting.getKey(), setting);
    }

    private static void deleteSettingInDb(String name, AppDatabase database) {
        database.settingDao().deleteByName(name);
    }
}
