package app.repository;

import model.Market;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.MarketMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.MarketDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

public class MarketRepository {

  private static MarketRepository instance;
  private final AppDatabase database;

  private MarketRepository(AppDatabase database) {
    this.database = database;
  }

  /**
   * Later calls return the first instance and ignore their database argument.
   */
  public static MarketRepository getInstance(AppDatabase database) {
    if (instance == null) {
      synchronized (MarketRepository.class) {
        if (instance == null) {
          instance = new MarketRepository(database);
        }
      }
    }
    return instance;
  }

  /**
   * Insert a list of markets in database.
   *
   * @param marketDTOS : markets to insert.
   * @param database : database.
   */
  private static void insertMarkets(List<MarketDTO> marketDTOS, AppDatabase database) {
    Market[] markets = MarketMapper.toModelList(marketDTOS);

    database.marketDao().insertAll(Arrays.asList(markets));
  }

  /**
   * Insert a market.
   *
   * @param market : market to insert.
   * @param database : database.
   */
  private static void insertMarket(Market market, AppDatabase database) {
    // Takes an entity directly; no mapping step.
    database.marketDao().insert(market);
  }

  /**
   * Fetches all markets from database.
   *
   * @return List of markets from database.
   */
  public LiveData<List<Market>> getAllMarkets() {
    return database.marketDao().getAll();
  }

  /**
   * Fetches markets by added region from database.
   *
   * @return List of markets from database.
   */
  public LiveData<List<Market>> getMarketsByRegion(Integer addedRegion, Long parentId) {
    return database.marketDao().getByRegion(addedRegion, parentId);
  }

  /**
   * Fetches markets by parentId from database.
   *
   * @return List of markets from database.
   */
  public LiveData<List<Market>> getMarketsByParent(Long parentId) {
    // A null parentId is sent as an empty string, other ids as their decimal string.
    return database
        .marketDao()
        .getByParent(parentId == null ? "" : parentId.toString());
  }

  /**
   * Saves a single market object to the database.
   *
   * @param marketDTO : market object
   */
  @SuppressLint("CheckResult")
  public void saveMarket(final Market marketDTO) {
    // marketDTO is already a Market entity and is inserted without mapping.
    Observable.just(database)
        .subscribeOn(Schedulers.io())
        .subscribe(database -> insertMarket(marketDTO, database));
  }

  /**
   * Saves a list of markets to database.
   *
   * @param marketDTOS : list of markets.
   */
  @SuppressLint("CheckResult")
  public void saveMarkets(List<MarketDTO> marketDTOS) {
    // Insert runs on the background scheduler and this returns at once; the subscription is
    // dropped, so callers cannot wait for or cancel the write.
    Observable.just(database)
            .subscribeOn(Schedulers.io())
            .subscribe(database -> insertMarkets(marketDTOS, database));  }
}
