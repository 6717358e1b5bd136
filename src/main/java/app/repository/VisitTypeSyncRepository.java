package app.repository;

import app.entity.VisitTypeSyncEntity;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.VisitTypeSyncMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.VisitTypeDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

/**
 * Visit type rows through database.visitTypeDao(); each bulk save also reaches VisitTypeRepository.
 */
public class VisitTypeSyncRepository {
  private static VisitTypeSyncRepository instance;

  private final AppDatabase database;

  private VisitTypeSyncRepository(AppDatabase database) {
    this.database = database;
  }

  /**
   * Only the first call's database is kept.
   */
  public static VisitTypeSyncRepository getInstance(AppDatabase database) {
    if (instance == null) {
      synchronized (VisitTypeSyncRepository.class) {
        if (instance == null) instance = new VisitTypeSyncRepository(database);
      }
    }
    return instance;
  }

  /**
   * The same list is written here into visitTypeDao() and then by VisitTypeRepository into visitTypeFieldDao().
   */
  @SuppressLint("CheckResult")
  public void saveAll(final List<VisitTypeDTO> data) {
    Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> insertVisitTypes(data, db));
    VisitTypeRepository.getInstance(database).saveAll(data);
  }

  private static void insertVisitTypes(List<VisitTypeDTO> data, AppDatabase db) {
    db.visitTypeDao().insertAll(VisitTypeSyncMapper.toModels(data));
  }

  public LiveData<List<VisitTypeSyncEntity>> findAll() {
    return database.visitTypeDao().getAll();
  }

  /**
   * findActive and findInactive differ only in the visitTypeDao() call they make: getSortedByRank and getSortedByName.
   */
  public LiveData<List<VisitTypeSyncEntity>> findActive() {
    return database.visitTypeDao().getSortedByRank();
  }

  public LiveData<List<VisitTypeSyncEntity>> findInactive() {
    return database.visitTypeDao().getSortedByName();
  }
}
