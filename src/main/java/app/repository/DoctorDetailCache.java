/*
 * Keeps chamber rows for doctors. It reads one chamber by its own id, all chambers of a doctor, or
 * their count as LiveData, and writes chambers mapped from doctor DTOs. Bulk saves map every
 * doctor's chambers and hand them to the DAO's insert. A single save goes through
 * replaceByDoctorId for one doctor id. Both writes run on the io scheduler after the call returns,
 * and DoctorCache triggers both paths.
 */
package app.repository;

import app.entity.Chamber;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.ChamberMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class DoctorDetailCache {
    private static DoctorDetailCache instance;
    private final AppDatabase database;

    private DoctorDetailCache(AppDatabase database) {
        this.database = database;
    }

    /**
     * The database passed first is kept; the second check inside the lock keeps construction to
     * one thread.
     */
    public static DoctorDetailCache getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (DoctorDetailCache.class) {
                if (instance == null) {
                    instance = new DoctorDetailCache(database);
                }
            }
        }
        return instance;
    }

    /**
     * This id is the chamber's own id, while the other two reads take a doctor id.
     */
    public LiveData<Chamber> getDoctorDetail(Long id) {
        return database.chamberDao().getById(id);
    }

    public LiveData<List<Chamber>> getDoctorDetails(Long doctorId) {
        return database.chamberDao().getByDoctorId(doctorId);
    }

    public LiveData<Integer> countDoctorDetails(Long doctorId) {
        return database.chamberDao().countByDoctorId(doctorId);
    }

    @SuppressLint("CheckResult")
    public void saveDoctorDetails(List<DoctorDTO> doctor) {
        // The whole list is mapped and inserted in one background step, without a null or empty
        // check.
        Observable
                .just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        db -> insertDoctorDetails(doctor, db)
                );
    }

    @SuppressLint("CheckResult")
    public void saveDoctorDetail(Long doctorId, DoctorDTO doctor) {
        // No result or error reaches the caller; the write happens later on an io thread.
        Observable
                .just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        db -> insertDoctorDetail(doctorId, doctor, db)
                );
    }

    private static void insertDoctorDetails(List<DoctorDTO> doctors, AppDatabase database) {
        database.chamberDao().insert(ChamberMapper.toChamberListFromDoctors(doctors));
    }

    private static void insertDoctorDetail(Long doctorId, DoctorDTO doctor, AppDatabase database) {
        database.chamberDao().replaceByDoctorId(doctorId, ChamberMapper.toChamberListFromDoctor(doctor));
    }
}
