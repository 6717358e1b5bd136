/*
 * Shared repository for institute departments. replaceAll maps DTOs with InstituteDepartmentMapper
 * and inserts them on RxJava's io scheduler, and getAll returns the stored rows as LiveData.
 */
package app.repository;

import entity.InstituteCategory;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.InstituteDepartmentMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.InstituteDepartmentDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class InstituteDepartmentRepository {
    private final AppDatabase database;
    private static InstituteDepartmentRepository instance;

    private InstituteDepartmentRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * This is a double-checked lazy singleton: the database given on the first call is the one
     * used for all later calls.
     */
    public static InstituteDepartmentRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (InstituteDepartmentRepository.class) {
                if (instance == null) {
                    instance = new InstituteDepartmentRepository(database);
                }
            }
        }
        return instance;
    }

    /**
     * Returns before the insert runs. The Disposable is dropped and there is no error consumer, so
     * a failure goes to RxJava's global error handler.
     */
    @SuppressLint("CheckResult")
    public void replaceAll(List<InstituteDepartmentDTO> source) {
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> insertAll(source, db));
    }

    public LiveData<List<InstituteCategory>> getAll() {
        return database.instituteDepartmentDao().getAll();
    }

    private static void insertAll(List<InstituteDepartmentDTO> source, AppDatabase db) {
        db.instituteDepartmentDao().insertAll(InstituteDepartmentMapper.toModelList(source));
    }
}
