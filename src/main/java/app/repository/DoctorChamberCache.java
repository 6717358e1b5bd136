/*
 * Writes doctor sub-segment rows that are derived from doctor DTOs. The bulk path maps a whole
 * doctor list and inserts every resulting row. The single path maps one doctor and upserts its
 * rows under the given doctor id. Both wrap the database in a one-item Observable, run on the io
 * scheduler and return before writing. DoctorCache calls the single path from saveDoctor and the
 * bulk path from syncDoctors.
 */
package app.repository;

import android.annotation.SuppressLint;

import app.mapper.DoctorSubSegmentMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class DoctorChamberCache {
    private static DoctorChamberCache instance;
    private final AppDatabase database;

    private DoctorChamberCache(AppDatabase database) {
        this.database = database;
    }

    /**
     * The database from the first call is kept; the locked second null check prevents a second
     * instance.
     */
    public static DoctorChamberCache getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (DoctorChamberCache.class) {
                if (instance == null) {
                    instance = new DoctorChamberCache(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void saveDoctorChambers(List<DoctorDTO> doctors) {
        // The list is not checked; it is mapped on the io thread.
        Observable
                .just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        db -> insertDoctorChambers(doctors, db)
                );
    }

    @SuppressLint("CheckResult")
    public void saveDoctorChamber(Long doctorId, DoctorDTO doctorDTO) {
        // doctorId travels separately from the DTO; DoctorCache passes doctor.getId() for it.
        Observable
                .just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        db -> insertDoctorChamber(doctorId, doctorDTO, db)
                );
    }

    private static void insertDoctorChambers(List<DoctorDTO> doctors, AppDatabase database) {
        database.doctorSubSegmentDao().insertAll(DoctorSubSegmentMapper.toAllDoctorSubSegments(doctors));
    }

    private static void insertDoctorChamber(
            Long doctorId,
            DoctorDTO doctorDTO,
            AppDatabase database
    ) {
        database.doctorSubSegmentDao().upsert(doctorId, DoctorSubSegmentMapper.toDoctorSubSegments(doctorDTO));
    }
}
