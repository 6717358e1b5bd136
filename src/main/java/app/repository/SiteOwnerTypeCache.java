/*
 * Maps site owner type DTOs into Room model rows, stores them with siteOwnerTypeDao, and returns
 * every stored row as LiveData. Saving runs the mapping and insert on the io scheduler through a
 * one-item Observable and returns at once. Reading goes straight to the DAO. One instance is
 * shared, created with the database passed first.
 */
package app.repository;

import app.model.Room;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.SiteOwnerTypeMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.SiteOwnerTypeDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class SiteOwnerTypeCache {

    private static SiteOwnerTypeCache instance;
    private final AppDatabase database;

    private SiteOwnerTypeCache(AppDatabase database) {
        this.database = database;
    }

    /**
     * Later database arguments are ignored; the inner null check stops two racing threads from
     * each creating one.
     */
    public static SiteOwnerTypeCache getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (SiteOwnerTypeCache.class) {
                if (instance == null) {
                    instance = new SiteOwnerTypeCache(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void saveSiteOwnerTypes(List<SiteOwnerTypeDTO> siteOwnerTypes) {
        // The subscription is dropped, so the caller gets no completion or error signal.
        Observable.just(this.database).subscribeOn(Schedulers.io()).subscribe(
                db -> insertSiteOwnerTypes(siteOwnerTypes, db)
        );
    }

    public LiveData<List<Room>> getSiteOwnerTypes() {
        return this.database.siteOwnerTypeDao().getAll();
    }

    private static void insertSiteOwnerTypes(
            List<SiteOwnerTypeDTO> siteOwnerTypes,
            AppDatabase database
    ) {
        database.siteOwnerTypeDao().insertRows(SiteOwnerTypeMapper.toModelList(siteOwnerTypes));
    }
}
