/*
 * Writes brand product lines through productBrandProductLineDao(), built from ProductBrandDTO
 * lists by BrandProductLineMapper. The class has no read methods. saveAll runs on an RxJava io
 * thread and is also called from ProductBrandListRepository's saveAll.
 */
package app.repository;

import android.annotation.SuppressLint;

import app.mapper.BrandProductLineMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ProductBrandDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class ProductBrandRepository {
  private static ProductBrandRepository instance;

  private final AppDatabase database;

  private ProductBrandRepository(AppDatabase database) {
    this.database = database;
  }

  /**
   * Only the first call's database is kept.
   */
  public static ProductBrandRepository getInstance(AppDatabase database) {
    if (instance == null) {
      synchronized (ProductBrandRepository.class) {
        if (instance == null) instance = new ProductBrandRepository(database);
      }
    }
    return instance;
  }

  /**
   * The caller returns before the insert starts and gets nothing to wait on.
   */
  @SuppressLint("CheckResult")
  public void saveAll(final List<ProductBrandDTO> data) {
    Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> insertProductBrands(data, db));
  }

  private static void insertProductBrands(List<ProductBrandDTO> data, AppDatabase db) {
    db.productBrandProductLineDao().insertAll(BrandProductLineMapper.toBrandProductLineList(data));
  }
}
