/*
 * Keeps one SiteTypeRepository over siteTypeDao(). It maps SiteTypeDTO lists to Rate rows with
 * SiteTypeMapper and returns every row as LiveData. Saves go to an RxJava io thread without
 * waiting.
 */
package app.repository;

import app.model.Rate;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.SiteTypeMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.SiteTypeDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

/**
 * Shared holder for Rate rows read and written through database.siteTypeDao().
 */
public class SiteTypeRepository {
  private static SiteTypeRepository instance;

  private final AppDatabase database;

  private SiteTypeRepository(AppDatabase database) {
    this.database = database;
  }

  /**
   * Later calls return the first instance and ignore their database argument.
   */
  public static SiteTypeRepository getInstance(AppDatabase database) {
    if (instance == null) {
      synchronized (SiteTypeRepository.class) {
        if (instance == null) instance = new SiteTypeRepository(database);
      }
    }
    return instance;
  }

  /**
   * insertAll receives the whole mapped list in one call, made on the io thread after saveAll has
   * returned.
   */
  @SuppressLint("CheckResult")
  public void saveAll(final List<SiteTypeDTO> data) {
    Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> insertSiteTypes(data, db));
  }

  private static void insertSiteTypes(List<SiteTypeDTO> data, AppDatabase db) {
    db.siteTypeDao().insertAll(SiteTypeMapper.toModelList(data));
  }

  public LiveData<List<Rate>> findAll() {
    return database.siteTypeDao().getAll();
  }
}
