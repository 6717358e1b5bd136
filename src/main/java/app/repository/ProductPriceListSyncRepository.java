/*
 * Writes a product price list to two places. replaceAll queues a delete-and-insert of the mapped
 * list on RxJava's io scheduler, then passes the same DTOs to ProductPriceListRepository.saveAll.
 * Because the first write is asynchronous, the two stores are not updated together or in a set
 * order.
 */
package app.repository;

import android.annotation.SuppressLint;

import app.mapper.ProductPriceListMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ProductPriceListDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class ProductPriceListSyncRepository {
    private final AppDatabase database;
    private static ProductPriceListSyncRepository instance;

    private ProductPriceListSyncRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * The database given on the first call is the only one used.
     */
    public static ProductPriceListSyncRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (ProductPriceListSyncRepository.class) {
                if (instance == null) {
                    instance = new ProductPriceListSyncRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void replaceAll(List<ProductPriceListDTO> source) {
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> insertAll(source, db));
        ProductPriceListRepository.getInstance(database).saveAll(source);
    }

    /**
     * deleteAndInsert is handed the whole mapped list in one call on the io thread.
     */
    private static void insertAll(List<ProductPriceListDTO> source, AppDatabase db) {
        db.productPriceListDao().deleteAndInsert(ProductPriceListMapper.toModelList(source));
    }
}
