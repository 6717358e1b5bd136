/*
 * Keeps one JalleZaRepository over jalleZaDao(). It maps JalleZaDTO lists to DoctorDesignation
 * rows and returns every row as LiveData. Saves run on an RxJava io thread without waiting.
 */
package app.repository;

import app.entity.DoctorDesignation;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.JalleZaMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.JalleZaDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

/**
 * Shared holder for doctor designation rows read and written through database.jalleZaDao().
 */
public class JalleZaRepository {
  private static JalleZaRepository instance;

  private final AppDatabase database;

  private JalleZaRepository(AppDatabase database) {
    this.database = database;
  }

  public static JalleZaRepository getInstance(AppDatabase database) {
    if (instance == null) {
      synchronized (JalleZaRepository.class) {
        if (instance == null) instance = new JalleZaRepository(database);
      }
    }
    return instance;
  }

  /**
   * The lambda holds the list reference and JalleZaMapper reads it only when the io task runs.
   * Changes a caller makes to the list before then are part of the write.
   */
  @SuppressLint("CheckResult")
  public void saveAll(final List<JalleZaDTO> data) {
    Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> insertDoctorDesignations(data, db));
  }

  private static void insertDoctorDesignations(List<JalleZaDTO> data, AppDatabase db) {
    db.jalleZaDao().insert(JalleZaMapper.toModelList(data));
  }

  public LiveData<List<DoctorDesignation>> findAll() {
    return database.jalleZaDao().getAll();
  }
}
