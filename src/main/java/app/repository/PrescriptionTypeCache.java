/*
 * Maps prescription type DTOs into Area entities, stores them with the prescription type DAO, and
 * returns every stored row as LiveData. Saving runs the mapping and insert on the io scheduler
 * through a one-item Observable and returns at once. Reading asks the DAO directly. One instance
 * is shared, built around the database passed to the first getInstance call.
 */
package app.repository;

import app.entity.Area;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.PrescriptionTypeMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.PrescriptionTypeDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class PrescriptionTypeCache {
    private static PrescriptionTypeCache instance;

    private final AppDatabase database;

    private PrescriptionTypeCache(AppDatabase database) {
        this.database = database;
    }

    /**
     * Later database arguments are ignored; the locked second check stops a second instance.
     */
    public static PrescriptionTypeCache getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (PrescriptionTypeCache.class) {
                if (instance == null) {
                    instance = new PrescriptionTypeCache(database);
                }
            }
        }

        return instance;
    }

    @SuppressLint("CheckResult")
    public void savePrescriptionTypes(
            List<PrescriptionTypeDTO> prescriptionTypesDTO
    ) {
        // Fire-and-forget: the subscription is not kept, so the caller learns nothing about
        // success or failure.
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(db -> insertPrescriptionTypes(prescriptionTypesDTO, db));
    }

    /**
     * Rows come back typed as Area, the entity that insertPrescriptionTypes writes.
     */
    public LiveData<List<Area>> getPrescriptionTypes() {
        return this.database.prescriptionTypeDao().getAll();
    }

    private static void insertPrescriptionTypes(
            List<PrescriptionTypeDTO> prescriptionTypesDTO,
            AppDatabase database
    ) {
        database.prescriptionTypeDao().insertAll(PrescriptionTypeMapper.toPrescriptionTypeList(prescriptionTypesDTO));
    }
}
