/*
 * Shared repository for institute contact rows that also keeps InstituteRepository's market rows
 * in step. Each write queues its own DAO call on RxJava's io scheduler, then forwards the same
 * DTOs to InstituteRepository, whose write is queued separately. As a result, the two stores are
 * updated in no fixed order and not in one transaction. Reads return the contact DAO's LiveData
 * for one institute or for all.
 */
package app.repository;

import model.DepartmentFilter;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.InstituteDetailMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.InstituteDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class InstituteContactRepository {

    private final AppDatabase database;
    private static InstituteContactRepository instance;

    private InstituteContactRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * Once the instance exists, later database arguments are ignored.
     */
    public static InstituteContactRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (InstituteContactRepository.class) {
                if (instance == null) {
                    instance = new InstituteContactRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void replaceAll(List<InstituteDTO> source) {
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> insertAll(source, db));
        InstituteRepository.getInstance(database).replaceAll(source);
    }

    public LiveData<DepartmentFilter> getById(Long id) {
        return database.instituteContactDao().getInstitute(id);
    }

    public LiveData<List<DepartmentFilter>> getAll() {
        return database.instituteContactDao().getInstitutes();
    }

    private static void insertAll(List<InstituteDTO> source, AppDatabase db) {
        db.instituteContactDao().insertInstitutes(InstituteDetailMapper.toModelList(source));
    }

    /**
     * The dto must be non-null: a null throws NullPointerException from dto.getId() on the calling
     * thread before the second write is queued.
     */
    @SuppressLint("CheckResult")
    public void save(InstituteDTO dto) {
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> upsertInstitute(dto, db));
        InstituteRepository.getInstance(database).save(dto.getId(), dto);
    }

    /**
     * Stores the mapped institute under the dto's own id.
     */
    private static void upsertInstitute(InstituteDTO dto, AppDatabase db) {
        db.instituteContactDao().insertInstituteWithId(dto.getId(), InstituteDetailMapper.toModel(dto));
    }
}
