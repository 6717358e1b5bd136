/*
 * Shared repository for doctor brand rows that DoctorBrandMapper builds from doctor DTOs. Bulk and
 * single-doctor writes run on RxJava's io scheduler and return before they finish. Reads return
 * the brand DAO's LiveData by segment or territory. hasDetail turns the DAO's row count for an id
 * into a LiveData boolean through Transformations.map, so it updates whenever the count does.
 */
package app.repository;

import app.entity.Brand;
import app.model.DoctorProductEntity;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.mapper.DoctorBrandMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class DoctorDetailRepository {

    private final AppDatabase database;
    private static DoctorDetailRepository instance;

    private DoctorDetailRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * This is lazy double-checked creation; the database argument only matters on the first call.
     */
    public static DoctorDetailRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (DoctorDetailRepository.class) {
                if (instance == null) {
                    instance = new DoctorDetailRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void replaceAll(List<DoctorDTO> source) {
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> insertAll(source, db));
    }

    public LiveData<List<Brand>> getBySegment(long segmentId) {
        return database.doctorBrandDao().getBySegment(segmentId);
    }

    public LiveData<List<DoctorProductEntity>> getByTerritory(long territoryId) {
        return database.doctorBrandDao().getByTerritory(territoryId);
    }

    /**
     * For example, a count of 3 maps to true and a count of 0 maps to false.
     */
    public LiveData<Boolean> hasDetail(Long id) {
        LiveData<Integer> count = database.doctorBrandDao().countById(id);
        return Transformations.map(count, DoctorDetailRepository::toBoolean);
    }

    /**
     * Relies on a non-null count, because unboxing a null Integer throws NullPointerException.
     */
    private static Boolean toBoolean(Integer input) {
        return input > 0;
    }

    private static void insertAll(List<DoctorDTO> source, AppDatabase db) {
        db.doctorBrandDao().insertAll(DoctorBrandMapper.toAllDoctorBrands(source));
    }

    /**
     * The DAO's upsert is given the separate id argument, and the dto is mapped on the io thread.
     */
    @SuppressLint("CheckResult")
    public void save(Long id, DoctorDTO dto) {
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> upsertDoctor(id, dto, db));
    }

    private static void upsertDoctor(Long id, DoctorDTO dto, AppDatabase db) {
        db.doctorBrandDao().upsert(id, DoctorBrandMapper.toDoctorBrands(dto));
    }
}
