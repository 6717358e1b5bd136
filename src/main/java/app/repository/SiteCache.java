/*
 * Writes the market rows belonging to sites, extracted from site DTOs; nothing else about a site
 * is stored here and there are no read methods. The bulk path extracts every site's markets and
 * replaces the whole stored set. The single path replaces only the markets under one site id. Both
 * run on the io scheduler through a one-item Observable and return before writing. One shared
 * instance keeps the first database.
 */
package app.repository;

import android.annotation.SuppressLint;

import app.mapper.SiteMarketMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.SiteDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class SiteCache {
    private static SiteCache instance;
    private final AppDatabase database;

    private SiteCache(AppDatabase database) {
        this.database = database;
    }

    /**
     * The first database is kept; the locked second check prevents a second instance.
     */
    public static SiteCache getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (SiteCache.class) {
                if (instance == null) {
                    instance = new SiteCache(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void saveSites(List<SiteDTO> sites) {
        // The list is mapped on the io thread without a null check, and no outcome reaches the
        // caller.
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        db -> insertSites(sites, db)
                );
    }

    @SuppressLint("CheckResult")
    public void saveSite(Long siteId, SiteDTO site) {
        // siteId is passed apart from the DTO and selects which parent's market rows are replaced.
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        db -> insertSite(siteId, site, db)
                );
    }

    private static void insertSites(List<SiteDTO> sites, AppDatabase database) {

        // site markets
        database.siteMarketDao().replaceAll(SiteMarketMapper.extractAllMarkets(sites));
    }

    private static void insertSite(Long siteId, SiteDTO site, AppDatabase database) {

        // site markets
        database.siteMarketDao().replaceForParentId(siteId, SiteMarketMapper.extractMarkets(site));
    }
}
