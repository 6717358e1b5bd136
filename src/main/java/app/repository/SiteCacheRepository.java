/*
 * Reads one site or a filtered site list as LiveData from siteDao(). Each save goes to siteDao()
 * on an RxJava io thread and is also passed on to SiteCache and SiteRepository. No step waits for
 * another.
 */
package app.repository;

import app.entity.SiteEntity;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.SiteMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.SiteDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

/**
 * Site rows through database.siteDao(); each save also goes to SiteCache and SiteRepository.
 */
public class SiteCacheRepository {
  private static SiteCacheRepository instance;

  private final AppDatabase database;

  private SiteCacheRepository(AppDatabase database) {
    this.database = database;
  }

  public static SiteCacheRepository getInstance(AppDatabase database) {
    if (instance == null) {
      synchronized (SiteCacheRepository.class) {
        if (instance == null) instance = new SiteCacheRepository(database);
      }
    }
    return instance;
  }

  /**
   * One list feeds three stores: siteDao() here, then SiteCache, then SiteRepository.
   */
  @SuppressLint("CheckResult")
  public void saveAll(final List<SiteDTO> data) {
    // The siteDao() write is only queued here; SiteCache and SiteRepository are called straight
    // after, without waiting for it.
    Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> insertSites(data, db));
    SiteCache.getInstance(database).saveSites(data);
    SiteRepository.getInstance(database).saveAll(data);
  }

  private static void insertSites(List<SiteDTO> data, AppDatabase db) {
    db.siteDao().replaceAll(SiteMapper.toModelList(data));
  }

  public LiveData<SiteEntity> findById(Long id) {
    return database.siteDao().getById(id);
  }

  public LiveData<List<SiteEntity>> search(
      Boolean isParent, Long parentId, Long siteTypeId, Long marketId) {
    String allMarketIdList;
    // A null marketId becomes the empty string and any other id its decimal text, so 42 becomes
    // "42". The other filters reach getByFilters unchanged, nulls included.
    if (marketId != null) allMarketIdList = marketId.toString();
    else allMarketIdList = "";
    return database.siteDao().getByFilters(isParent, parentId, siteTypeId, allMarketIdList);
  }

  @SuppressLint("CheckResult")
  public void saveSite(final SiteDTO site) {
    // A null site returns before any store is touched, since every later step reads site.getId().
    if (site == null) return;
    // The same site.getId() keys the siteDao() replace and both forwarded saves.
    Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> updateSite(site, db));
    SiteCache.getInstance(database).saveSite(site.getId(), site);
    SiteRepository.getInstance(database).saveSite(site.getId(), site);
  }

  private static void updateSite(final SiteDTO site, AppDatabase db) {
    db.siteDao().replaceForDoctor(site.getId(), SiteMapper.toModel(site));
  }
}
