/*
 * Keeps one ProductPriceListRepository over productPriceListProductDao(). saveAll inserts the
 * prices that extractAllPrices pulls out of ProductPriceListDTO lists, on an RxJava io thread. The
 * two finders read Campaign rows back as LiveData.
 */
package app.repository;

import app.entity.Campaign;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.ProductPriceMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ProductPriceListDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

/**
 * Campaign rows through database.productPriceListProductDao(); the DTO list passes through ProductPriceMapper before the
 * insert.
 */
public class ProductPriceListRepository {
  private static ProductPriceListRepository instance;

  private final AppDatabase database;

  private ProductPriceListRepository(AppDatabase database) {
    this.database = database;
  }

  public static ProductPriceListRepository getInstance(AppDatabase database) {
    if (instance == null) {
      synchronized (ProductPriceListRepository.class) {
        if (instance == null) instance = new ProductPriceListRepository(database);
      }
    }
    return instance;
  }

  /**
   * Mapping and insert both happen on the io thread after saveAll has returned.
   */
  @SuppressLint("CheckResult")
  public void saveAll(final List<ProductPriceListDTO> data) {
    Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> insertProductPriceLists(data, db));
  }

  private static void insertProductPriceLists(List<ProductPriceListDTO> data, AppDatabase db) {
    db.productPriceListProductDao().insert(ProductPriceMapper.extractAllPrices(data));
  }

  /**
   * findByParentId passes its id to getByChemist, so the parent here is matched as a chemist id.
   */
  public LiveData<List<Campaign>> findByParentId(Long parentId) {
    return database.productPriceListProductDao().getByChemist(parentId);
  }

  /**
   * findById passes its id to getByMarket, not to a lookup by row id.
   */
  public LiveData<List<Campaign>> findById(Long id) {
    return database.productPriceListProductDao().getByMarket(id);
  }
}
