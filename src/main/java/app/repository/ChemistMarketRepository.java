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

import o1.a_2;

import wa.c_2;

/**
 * Chemist market rows through database.B(); one lookup builds its SQL text at run time.
 */
public class ChemistMarketRepository {
  private static ChemistMarketRepository instance;

  private final AppDatabase database;

  private ChemistMarketRepository(AppDatabase database) {
    this.database = database;
  }

  /**
   * Only the first call's database is kept.
   */
  public static ChemistMarketRepository getInstance(AppDatabase database) {
    if (instance == null) {
      synchronized (ChemistMarketRepository.class) {
        if (instance == null) instance = new ChemistMarketRepository(database);
      }
    }
    return instance;
  }

  /**
   * Markets 3 and 7 give "... WHERE chemistId=9 AND (  allMarketIdList LIKE '%3%' OR
   * allMarketIdList LIKE '%7%') ".
   */
  public LiveData<List<ChemistMarketEntity>> findByChemistAndUser(Context context, Long chemistId) {
    StringBuilder query = new StringBuilder();
    query.append("SELECT * FROM chemist_markets WHERE chemistId=").append(chemistId);
    query.append(" AND ( ");
    UserDTO user = UserPrefs.getUser(context);
    if (user != null) {
      List<UserMarketDTO> userMarkets = user.getUserMarketList();
      if (CommonUtils.isNotEmpty(userMarkets)) {
        // OR goes only between terms; null entries, null markets and null ids add nothing.
        boolean hasOne = false;
        for (UserMarketDTO userMarket : userMarkets) {
          if (userMarket != null) {
            BaseEntityDTO market = userMarket.getMarket();
            if (market != null && market.getId() != null) {
              if (hasOne) query.append(" OR ");
              // With % on both sides the id matches anywhere in the stored text, so id 3 also
              // matches 13 or 31.
              query.append(" allMarketIdList LIKE '%").append(market.getId()).append("%'");
              hasOne = true;
            }
          }
        }
      }
    }
    query.append(") ");
    return database.B().e(new a_2(query.toString()));
  }

  public LiveData<List<ChemistMarketEntity>> findByChemistId(Long chemistId) {
    return database.B().d(chemistId);
  }

  @SuppressLint("CheckResult")
  public void saveAll(final List<ChemistDTO> data) {
    // hb.a_2 is written out in full because the imported a_2 in this file is o1.a_2.
    c_2.b(database).g(hb.a_2.a()).c(db -> insertChemistMarkets(data, db));
  }

  private static void insertChemistMarkets(List<ChemistDTO> data, AppDatabase db) {
    db.B().f(ChemistMarketMapper.toChemistMarketsList(data));
  }

  @SuppressLint("CheckResult")
  public void saveChemistMarket(final Long id, final ChemistDTO data) {
    c_2.b(database).g(hb.a_2.a()).c(db -> updateChemistMarket(id, data, db));
  }

  private static void updateChemistMarket(final Long id, final ChemistDTO data, AppDatabase db) {
    db.B().c(id, ChemistMarketMapper.toChemistMarkets(data));
  }
}
