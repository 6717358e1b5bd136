/*
 * Writes site product lines through siteProductLineDao(), mapped from SiteDTO data by
 * SiteProductLineMapper; it has no read methods. saveAll inserts lines for a whole list and
 * saveSite replaces the lines of one site id. Both are queued on an RxJava io thread.
 */
package app.repository;

import android.annotation.SuppressLint;

import app.mapper.SiteProductLineMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.SiteDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

/**
 * Writes site rows through database.siteProductLineDao(); SiteCacheRepository forwards both bulk and single saves
 * here.
 */
public class SiteRepository {
  private static SiteRepository instance;

  private final AppDatabase database;

  private SiteRepository(AppDatabase database) {
    this.database = database;
  }

  /**
   * Only the first call's database is kept.
   */
  public static SiteRepository getInstance(AppDatabase database) {
    if (instance == null) {
      synchronized (SiteRepository.class) {
        if (instance == null) instance = new SiteRepository(database);
      }
    }
    return instance;
  }

  @SuppressLint("CheckResult")
  public void saveAll(final List<SiteDTO> data) {
    Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> insertSites(data, db));
  }

  private static void insertSites(List<SiteDTO> data, AppDatabase db) {
    db.siteProductLineDao().insertAll(SiteProductLineMapper.toSiteProductLinesList(data));
  }

  /**
   * The id argument, not any id inside site, decides which site's lines replaceForSite swaps.
   * SiteCacheRepository passes site.getId() here.
   */
  @SuppressLint("CheckResult")
  public void saveSite(final Long id, final SiteDTO site) {
    Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> updateSite(id, site, db));
  }

  private static void updateSite(final Long id, final SiteDTO site, AppDatabase db) {
    db.siteProductLineDao().replaceForSite(id, SiteProductLineMapper.toSiteProductLines(site));
  }
}
