package app.repository;

import app.entity.Product;
import app.entity.CompetitorProduct;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.CompetitorProductMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.CompetitorProductDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class CompetitorProductRepository {

  private static CompetitorProductRepository instance;
  private final AppDatabase database;

  private CompetitorProductRepository(AppDatabase database) {
    this.database = database;
  }

  /**
   * Later calls return the first instance and ignore their database argument.
   */
  public static CompetitorProductRepository getInstance(AppDatabase database) {
    if (instance == null) {
      synchronized (CompetitorProductRepository.class) {
        if (instance == null) {
          instance = new CompetitorProductRepository(database);
        }
      }
    }
    return instance;
  }

  /**
   * Inserts competitor products to database.
   *
   * @param competitorProductDTOS : competitor products to insert.
   * @param database : database.
   */
  private static void insertCompetitorProducts(
      List<CompetitorProductDTO> competitorProductDTOS, AppDatabase database) {
    // Runs on the background scheduler with the database emitted by the chain.
    List<CompetitorProduct> products = CompetitorProductMapper.toModelList(competitorProductDTOS);

    database.competitorProductDao().insert(products);
  }

  /**
   * Fetches all competitor products from database.
   *
   * @return List of competitor products from database.
   */
  public LiveData<List<Product>> getAllCompetitorProducts() {
    return database.competitorProductDao().getAll();
  }

  /**
   * Fetches competitor products with provided ids.
   *
   * @param competitorIds : competitor products ids to fetch.
   * @return List of competitor products.
   */
  public LiveData<List<Product>> getCompetitorProductsByIds(List<Long> competitorIds) {
    return database.competitorProductDao().getByIds(competitorIds);
  }

  /**
   * Saves competitor products to Database
   *
   * @param competitorProductDTOS : list of competitor Products.
   */
  @SuppressLint("CheckResult")
  public void saveCompetitorProducts(List<CompetitorProductDTO> competitorProductDTOS) {
    // Insert runs on the background scheduler and this returns at once; the subscription is
    // dropped, so callers cannot wait for or cancel the write.
    Observable.just(database)
        .subscribeOn(Schedulers.io())
        .subscribe(database -> insertCompetitorProducts(competitorProductDTOS, database));
  }
}
