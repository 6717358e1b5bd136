/*
 * Maps transport DTOs into Transport models, replaces the stored set through transportDao, and
 * returns every stored row as LiveData. Saving runs the mapping and replace on the io scheduler
 * through a one-item Observable and returns before any row changes. Reading asks the DAO directly.
 * One shared instance holds the database passed to the first getInstance call.
 */
package app.repository;

import model.Transport;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.TransportMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.TransportDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

/** Cache Transport Types */
public class TransportCache {

    private static TransportCache instance;
    private final AppDatabase database;

    private TransportCache(AppDatabase database) {
        this.database = database;
    }

    /**
     * Later database arguments are ignored; the locked second null check prevents a second
     * instance.
     */
    public static TransportCache getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (TransportCache.class) {
                if (instance == null) {
                    instance = new TransportCache(database);
                }
            }
        }

        return instance;
    }

    @SuppressLint("CheckResult")
    public void saveTransports(List<TransportDTO> transports) {
        // The list goes to the io thread unchecked, and the caller hears nothing back.
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(db -> insertTransports(transports, db));
    }

    public LiveData<List<Transport>> getTransports() {
        return this.database.transportDao().getAll();
    }

    /**
     * Insert transports
     *
     * @param transports Transport list
     */
    private static void insertTransports(List<TransportDTO> transports, AppDatabase database) {
        // The whole stored set goes through the DAO's replaceAll with the newly mapped list.
        database.transportDao().replaceAll(TransportMapper.toModels(transports));
    }
}
