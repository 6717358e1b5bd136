/*
 * Shared repository for chemist types. replaceAll maps the DTO list with ChemistTypeMapper and
 * inserts it on RxJava's io scheduler, and getAll exposes the stored rows as LiveData.
 */
package app.repository;

import model.Address;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.ChemistTypeMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ChemistTypeDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class ChemistTypeRepository {

    private final AppDatabase database;
    private static ChemistTypeRepository instance;

    private ChemistTypeRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is used; later arguments are ignored.
     */
    public static ChemistTypeRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (ChemistTypeRepository.class) {
                if (instance == null) {
                    instance = new ChemistTypeRepository(database);
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once, and the mapping and insert run later on an io thread. With no error
     * consumer, a failure goes to RxJava's global error handler.
     */
    @SuppressLint("CheckResult")
    public void replaceAll(List<ChemistTypeDTO> source) {
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> insertAll(source, db));
    }

    public LiveData<List<Address>> getAll() {
        return database.chemistTypeDao().getAll();
    }

    private static void insertAll(List<ChemistTypeDTO> source, AppDatabase db) {
        db.chemistTypeDao().insertAll(ChemistTypeMapper.toModelList(source));
    }
}
