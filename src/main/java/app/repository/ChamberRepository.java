/*
 * Keeps a single ChamberRepository over an AppDatabase and sends chamber reads and one-record
 * writes to its dmsOrderDao(). Reads return the DAO's LiveData directly. save and deleteById hand
 * their work to an RxJava io thread and return at once.
 */
package app.repository;

import entity.ChamberEntity;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

/**
 * Holds chamber rows; unlike most siblings it saves and deletes one record at a time through
 * database.dmsOrderDao().
 */
public class ChamberRepository {
  private static ChamberRepository instance;

  private final AppDatabase database;

  private ChamberRepository(AppDatabase database) {
    this.database = database;
  }

  /**
   * Only the first call's database is kept; later calls get the instance built then, whatever
   * database they pass.
   */
  public static ChamberRepository getInstance(AppDatabase database) {
    if (instance == null) {
      // Locks on ReminderCache.class, not on this class.
      synchronized (ReminderCache.class) {
        if (instance == null) instance = new ChamberRepository(database);
      }
    }
    return instance;
  }

  public LiveData<List<ChamberEntity>> findAll() {
    return database.dmsOrderDao().getAll();
  }

  /**
   * The insert runs on Schedulers.io() and the Disposable returned by subscribe is dropped, which
   * is why the CheckResult lint check is suppressed. The caller gets no signal when the write
   * ends.
   */
  @SuppressLint("CheckResult")
  public void save(final ChamberEntity data) {
    Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> insertChamber(data, db));
  }

  private static void insertChamber(final ChamberEntity data, AppDatabase db) {
    db.dmsOrderDao().insert(data);
  }

  @SuppressLint("CheckResult")
  public void deleteById(final Long id) {
    Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> deleteChamber(id, db));
  }

  private static void deleteChamber(final Long id, AppDatabase db) {
    db.dmsOrderDao().deleteById(id);
  }
}
