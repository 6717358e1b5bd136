/*
 * Keeps one ChamberTypeRepository over an AppDatabase. It maps ChamberTypeDTO lists to rows for
 * chamberTypeDao() and exposes the stored rows as LiveData. Saves run on an RxJava io thread,
 * while reads come straight from the DAO.
 */
package app.repository;

import app.entity.ChamberTypeEntity;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.ChamberTypeMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ChamberTypeDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

/**
 * Shared holder for chamber type rows read and written through database.chamberTypeDao().
 */
public class ChamberTypeRepository {
  private static ChamberTypeRepository instance;

  private final AppDatabase database;

  private ChamberTypeRepository(AppDatabase database) {
    this.database = database;
  }

  /**
   * Only the first call's database is used; the second null check inside the lock stops two racing
   * callers from each building an instance.
   */
  public static ChamberTypeRepository getInstance(AppDatabase database) {
    if (instance == null) {
      synchronized (ChamberTypeRepository.class) {
        if (instance == null) instance = new ChamberTypeRepository(database);
      }
    }
    return instance;
  }

  /**
   * saveAll returns before anything is written. On the io thread ChamberTypeMapper converts the
   * list and replaceAll stores it, so findAll observers see the change only after that call ends.
   */
  @SuppressLint("CheckResult")
  public void saveAll(final List<ChamberTypeDTO> data) {
    Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> insertChamberTypes(data, db));
  }

  private static void insertChamberTypes(List<ChamberTypeDTO> data, AppDatabase db) {
    db.chamberTypeDao().replaceAll(ChamberTypeMapper.toChamberTypeList(data));
  }

  public LiveData<List<ChamberTypeEntity>> findAll() {
    return database.chamberTypeDao().getAll();
  }
}
