/*
 * Reads and writes chemist market rows through chemistMarketDao(). findByChemistAndUser builds raw
 * SQL from the markets of the user stored in UserPrefs, narrowing a chemist's rows to those
 * markets. findByChemistId reads every row of a chemist. Both save methods map ChemistDTO data and
 * queue the write on an RxJava io thread without waiting.
 */
package app.repository;

import app.entity.ChemistMarketEntity;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.LiveData;

import app.mapper.ChemistMarketMapper;
import app.menu.UserPrefs;
import app.util.CommonUtils;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserMarketDTO;

import java.util.List;

import androidx.sqlite.db.SimpleSQLiteQuery;

import io.reactivex.Observable;

/**
 * Chemist market rows through database.chemistMarketDao(); one lookup builds its SQL text at run time.
 */
public class ChemistMarketRepository {
  private static ChemistMarketRepository instance;

  private final AppDatabase database;

  private ChemistMarketRepository(AppDatabase database) {
    this.database = database;
  }

  public static ChemistMarketRepository getInstance(AppDatabase database) {
    if (instance == null) {
      synchronized (ChemistMarketRepository.class) {
        if (instance == null) instance = new ChemistMarketRepository(database);
      }
    }
    return instance;
  }

  /**
   * Markets 3 and 7 give "... WHERE chemistId=9 AND (  (',' || allMarketIdList || ',') GLOB
   * '*[^0-9]3[^0-9]*' OR  (',' || allMarketIdList || ',') GLOB '*[^0-9]7[^0-9]*') ".
   */
  public LiveData<List<ChemistMarketEntity>> findByChemistAndUser(Context context, Long chemistId) {
    StringBuilder query = new StringBuilder();
    query.append("SELECT * FROM chemist_markets WHERE chemistId=").append(chemistId);
    query.append(" AND ( ");
    // hasOne records whether any market term was written, so " OR " goes only between terms and
    // the empty case can be closed off below.
    boolean hasOne = false;
    UserDTO user = UserPrefs.getUser(context);
    // A missing user, an empty market list, null entries and markets without an id add no term.
    if (user != null) {
      List<UserMarketDTO> userMarkets = user.getUserMarketList();
      if (CommonUtils.isNotEmpty(userMarkets)) {
        for (UserMarketDTO userMarket : userMarkets) {
          if (userMarket != null) {
            BaseEntityDTO market = userMarket.getMarket();
            if (market != null && market.getId() != null) {
              // For id 3 and a stored list "13,3", the commas added around the column give
              // ",13,3,", whose ",3," fits the pattern. A stored "13,31" gives ",13,31," and no
              // match.
              if (hasOne) query.append(" OR ");
              // The id must stand alone in the stored list, so id 3 does not match 13 or 31.
              query.append(" (',' || allMarketIdList || ',') GLOB '*[^0-9]").append(market.getId()).append("[^0-9]*'");
              hasOne = true;
            }
          }
        }
      }
    }
    // With no term the clause becomes "( 0) ", which SQLite treats as false. The query then
    // returns no rows instead of every row of the chemist.
    if (!hasOne) query.append("0");
    query.append(") ");
    // The query has no bound arguments; the chemist id and market ids are written into the SQL
    // text itself.
    return database.chemistMarketDao().getByQuery(new SimpleSQLiteQuery(query.toString()));
  }

  public LiveData<List<ChemistMarketEntity>> findByChemistId(Long chemistId) {
    return database.chemistMarketDao().getForParent(chemistId);
  }

  @SuppressLint("CheckResult")
  public void saveAll(final List<ChemistDTO> data) {
    // io.reactivex.schedulers.Schedulers is written out in full because the imported SimpleSQLiteQuery in this file is androidx.sqlite.db.SimpleSQLiteQuery.
    Observable.just(database).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(db -> insertChemistMarkets(data, db));
  }

  private static void insertChemistMarkets(List<ChemistDTO> data, AppDatabase db) {
    db.chemistMarketDao().insertAll(ChemistMarketMapper.toChemistMarketsList(data));
  }

  /**
   * Unlike saveAll, this replaces only the rows of the given parent id, using markets mapped from
   * a single ChemistDTO by replaceForParent.
   */
  @SuppressLint("CheckResult")
  public void saveChemistMarket(final Long id, final ChemistDTO data) {
    Observable.just(database).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(db -> updateChemistMarket(id, data, db));
  }

  private static void updateChemistMarket(final Long id, final ChemistDTO data, AppDatabase db) {
    db.chemistMarketDao().replaceForParent(id, ChemistMarketMapper.toChemistMarkets(data));
  }
}
