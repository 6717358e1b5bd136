/*
 * Keeps one DoctorCategoryRepository over doctorCategoryDao(). It turns DoctorCategoryDTO lists
 * into DoctorCategory models and exposes the stored categories as LiveData. Writes are queued on
 * an RxJava io thread and the caller does not wait for them.
 */
package app.repository;

import model.DoctorCategory;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.DoctorCategoryMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorCategoryDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

/**
 * Shared holder for doctor category rows read and written through database.doctorCategoryDao().
 */
public class DoctorCategoryRepository {
  private static DoctorCategoryRepository instance;

  private final AppDatabase database;

  private DoctorCategoryRepository(AppDatabase database) {
    this.database = database;
  }

  /**
   * Only the first call's database is kept; the repeated null check under the class lock stops two
   * threads that both saw null from building two instances.
   */
  public static DoctorCategoryRepository getInstance(AppDatabase database) {
    if (instance == null) {
      synchronized (DoctorCategoryRepository.class) {
        if (instance == null) instance = new DoctorCategoryRepository(database);
      }
    }
    return instance;
  }

  /**
   * DoctorCategoryMapper runs inside the subscribe callback, so the mapping also happens on the io
   * thread after saveAll has returned.
   */
  @SuppressLint("CheckResult")
  public void saveAll(final List<DoctorCategoryDTO> data) {
    Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> insertDoctorCategories(data, db));
  }

  private static void insertDoctorCategories(List<DoctorCategoryDTO> data, AppDatabase db) {
    db.doctorCategoryDao().replaceAllCategories(DoctorCategoryMapper.toModelList(data));
  }

  public LiveData<List<DoctorCategory>> findAll() {
    return database.doctorCategoryDao().getDoctorCategories();
  }
}
