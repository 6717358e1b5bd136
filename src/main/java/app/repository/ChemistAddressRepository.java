/*
 * Shared repository for chemist address rows, which ChemistSubSegmentMapper derives from chemist
 * DTOs before they reach the DAO. replaceAll maps a whole list. save maps one chemist and hands it
 * to the DAO's upsert together with an id. Both writes run on RxJava's io scheduler and return
 * before they finish. getById returns a list, so one id can yield several rows.
 */
package app.repository;

import model.ChemistAddressEntity;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.ChemistSubSegmentMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ChemistDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class ChemistAddressRepository {

    private final AppDatabase database;
    private static ChemistAddressRepository instance;

    private ChemistAddressRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * The database passed on the first call is kept; later arguments are ignored.
     */
    public static ChemistAddressRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (ChemistAddressRepository.class) {
                if (instance == null) {
                    instance = new ChemistAddressRepository(database);
                }
            }
        }
        return instance;
    }

    /**
     * This is fire-and-forget: the returned Disposable is dropped and no error consumer is set, so
     * failures surface in RxJava's global handler. Mapping also happens on the io thread, since it
     * runs inside insertAll.
     */
    @SuppressLint("CheckResult")
    public void replaceAll(List<ChemistDTO> source) {
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> insertAll(source, db));
    }

    public LiveData<List<ChemistAddressEntity>> getById(Long id) {
        return database.chemistAddressDao().getById(id);
    }

    private static void insertAll(List<ChemistDTO> source, AppDatabase db) {
        db.chemistAddressDao().insertAll(ChemistSubSegmentMapper.extractAllSubSegments(source));
    }

    /**
     * The id is passed to the DAO's upsert separately from the dto, and nothing here checks that
     * it matches the dto's own id.
     */
    @SuppressLint("CheckResult")
    public void save(Long id, ChemistDTO dto) {
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> upsertChemist(id, dto, db));
    }

    private static void upsertChemist(Long id, ChemistDTO dto, AppDatabase db) {
        db.chemistAddressDao().upsert(id, ChemistSubSegmentMapper.extractSubSegments(dto));
    }
}
