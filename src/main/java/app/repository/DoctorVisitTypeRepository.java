/*
 * Keeps one DoctorVisitTypeRepository over doctorVisitTypeDao(). It converts DoctorVisitTypeDTO
 * lists with DoctorVisitTypeMapper and returns every stored row as LiveData. Saves run on an
 * RxJava io thread while the caller continues.
 */
package app.repository;

import app.entity.DoctorVisitTypeEntity;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.DoctorVisitTypeMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorVisitTypeDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

/**
 * Shared holder for doctor visit type rows read and written through database.doctorVisitTypeDao().
 */
public class DoctorVisitTypeRepository {
  private static DoctorVisitTypeRepository instance;

  private final AppDatabase database;

  private DoctorVisitTypeRepository(AppDatabase database) {
    this.database = database;
  }

  /**
   * Later calls return the first instance and ignore their database argument.
   */
  public static DoctorVisitTypeRepository getInstance(AppDatabase database) {
    if (instance == null) {
      synchronized (DoctorVisitTypeRepository.class) {
        if (instance == null) instance = new DoctorVisitTypeRepository(database);
      }
    }
    return instance;
  }

  /**
   * saveAll returns at once; the list is mapped and passed to insertAll on a Schedulers.io()
   * thread. The Disposable from subscribe is dropped, hence the CheckResult suppression.
   */
  @SuppressLint("CheckResult")
  public void saveAll(final List<DoctorVisitTypeDTO> data) {
    Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> insertDoctorVisitTypes(data, db));
  }

  private static void insertDoctorVisitTypes(List<DoctorVisitTypeDTO> data, AppDatabase db) {
    db.doctorVisitTypeDao().insertAll(DoctorVisitTypeMapper.toModels(data));
  }

  public LiveData<List<DoctorVisitTypeEntity>> findAll() {
    return database.doctorVisitTypeDao().getAll();
  }
}
