/*
 * Stores visit type fields built by VisitTypeMapper from VisitTypeDTO lists through
 * visitTypeFieldDao(), and reads them back for one parent id as LiveData. Writes run on an RxJava
 * io thread.
 */
package app.repository;

import app.entity.VisitTypeEntity;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.VisitTypeMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.VisitTypeDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

/**
 * Visit type rows through database.visitTypeFieldDao(); VisitTypeSyncRepository forwards its saves here.
 */
public class VisitTypeRepository {
  private static VisitTypeRepository instance;

  private final AppDatabase database;

  private VisitTypeRepository(AppDatabase database) {
    this.database = database;
  }

  public static VisitTypeRepository getInstance(AppDatabase database) {
    if (instance == null) {
      synchronized (VisitTypeRepository.class) {
        if (instance == null) instance = new VisitTypeRepository(database);
      }
    }
    return instance;
  }

  /**
   * saveAll returns at once; mapping and insertAll happen later on a Schedulers.io() thread with
   * no completion signal.
   */
  @SuppressLint("CheckResult")
  public void saveAll(final List<VisitTypeDTO> data) {
    Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> insertVisitTypes(data, db));
  }

  private static void insertVisitTypes(List<VisitTypeDTO> data, AppDatabase db) {
    db.visitTypeFieldDao().insertAll(VisitTypeMapper.toModels(data));
  }

  /**
   * parentId goes unchanged to getByParentId.
   */
  public LiveData<List<VisitTypeEntity>> findByParentId(Long parentId) {
    return database.visitTypeFieldDao().getByParentId(parentId);
  }
}
