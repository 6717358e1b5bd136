package app.repository;

import app.entity.Brand;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.ProductBrandMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ProductBrandDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

/**
 * Brand rows through database.productBrandDao(); every bulk save also reaches ProductBrandRepository.
 */
public class ProductBrandListRepository {
  private static ProductBrandListRepository instance;

  private final AppDatabase database;

  private ProductBrandListRepository(AppDatabase database) {
    this.database = database;
  }

  /**
   * Only the first call's database is kept.
   */
  public static ProductBrandListRepository getInstance(AppDatabase database) {
    if (instance == null) {
      synchronized (ProductBrandListRepository.class) {
        if (instance == null) instance = new ProductBrandListRepository(database);
      }
    }
    return instance;
  }

  /**
   * The same list is written twice: here by productBrandDao().insertAll and then by ProductBrandRepository into productBrandProductLineDao().
   * Neither call returns anything the caller can wait on.
   */
  @SuppressLint("CheckResult")
  public void saveAll(final List<ProductBrandDTO> data) {
    Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> insertProductBrands(data, db));
    ProductBrandRepository.getInstance(database).saveAll(data);
  }

  private static void insertProductBrands(List<ProductBrandDTO> data, AppDatabase db) {
    db.productBrandDao().insertAll(ProductBrandMapper.toBrandList(data));
  }

  public LiveData<List<Brand>> findAll() {
    return database.productBrandDao().getAll();
  }

  public LiveData<List<Brand>> findAllActive() {
    return database.productBrandDao().getAllActive();
  }
}
