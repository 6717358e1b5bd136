/*
 * Shared repository that stores TorbeVia DTOs through TorbeViaMapper and the DAO's
 * insertSalesCenters on RxJava's io scheduler, and reads them back as LiveData with
 * getSalesCenters.
 */
package app.repository;

import app.entity.Phone;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.TorbeViaMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.TorbeViaDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class TorbeViaRepository {
    private final AppDatabase database;
    private static TorbeViaRepository instance;

    private TorbeViaRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is used.
     */
    public static TorbeViaRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (TorbeViaRepository.class) {
                if (instance == null) {
                    instance = new TorbeViaRepository(database);
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once, and the insert runs later on an io thread. With no error consumer, a
     * failure goes to RxJava's global error handler.
     */
    @SuppressLint("CheckResult")
    public void replaceAll(List<TorbeViaDTO> source) {
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> insertAll(source, db));
    }

    public LiveData<List<Phone>> getAll() {
        return database.torbeViaDao().getSalesCenters();
    }

    private static void insertAll(List<TorbeViaDTO> source, AppDatabase db) {
        db.torbeViaDao().insertSalesCenters(TorbeViaMapper.toModelList(source));
    }
}
