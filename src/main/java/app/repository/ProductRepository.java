/*
 * Shared repository for products. replaceAll maps DTOs with ProductMapper and inserts them on
 * RxJava's io scheduler, and every other method returns one product DAO LiveData query. The DAO
 * method each body calls is what decides the rows returned: for example, getActiveProducts returns
 * getGiftProducts, getInactiveProducts returns getJournalProducts, and getAllSortedByName returns
 * getSampleProducts.
 */
package app.repository;

import app.entity.Brand;
import app.entity.Product;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.ProductBrandMapper;
import app.mapper.ProductMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ProductDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class ProductRepository {

    private final AppDatabase database;
    private static ProductRepository instance;

    private ProductRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is used.
     */
    public static ProductRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (ProductRepository.class) {
                if (instance == null) {
                    instance = new ProductRepository(database);
                }
            }
        }
        return instance;
    }

    /**
     * This is asynchronous and returns before the insert. Since no error consumer is given, a
     * failure goes to RxJava's global error handler.
     */
    @SuppressLint("CheckResult")
    public void replaceAll(List<ProductDTO> source) {
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> insertAll(source, db));
    }

    public LiveData<Product> getById(Long id) {
        return database.productDao().getById(id);
    }

    public LiveData<List<Product>> getAll() {
        return database.productDao().getAvailableCommercialProducts();
    }

    public LiveData<List<Product>> getAllSorted() {
        return database.productDao().getCommercialProducts();
    }

    public LiveData<List<Product>> getActiveProducts() {
        return database.productDao().getGiftProducts();
    }

    public LiveData<List<Product>> getInactiveProducts() {
        return database.productDao().getJournalProducts();
    }

    public LiveData<List<Product>> getAllByType() {
        return database.productDao().getPpmProducts();
    }

    public LiveData<List<Product>> getAllSortedByName() {
        return database.productDao().getSampleProducts();
    }

    /**
     * All four brand filters reduce the brand list to ids with ProductBrandMapper.collectBrandIds
     * on the calling thread. They differ only in the DAO query used: gift, journal, Ppm or sample
     * products.
     */
    public LiveData<List<Product>> getByFilters(List<Brand> brandList) {
        return database.productDao().getGiftProductsByBrandIds(ProductBrandMapper.collectBrandIds(brandList));
    }

    public LiveData<List<Product>> getByFilterSummary(List<Brand> brandList) {
        return database.productDao().getJournalProductsByBrandIds(ProductBrandMapper.collectBrandIds(brandList));
    }

    public LiveData<List<Product>> getByFilterCodes(List<Brand> brandList) {
        return database.productDao().getPpmProductsByBrandIds(ProductBrandMapper.collectBrandIds(brandList));
    }

    public LiveData<List<Product>> getByFilterIds(List<Brand> brandList) {
        return database.productDao().getSampleProductsByBrandIds(ProductBrandMapper.collectBrandIds(brandList));
    }

    /**
     * The parameter named name is passed to the DAO as the product code.
     */
    public LiveData<Product> getByCode(String name) {
        return database.productDao().getByCode(name);
    }

    /**
     * The category id goes to getAvailableCommercialProductsForChemist.
     */
    public LiveData<List<Product>> getByCategory(Long categoryId) {
        return database.productDao().getAvailableCommercialProductsForChemist(categoryId);
    }

    /**
     * The id list is passed to the DAO unchanged.
     */
    public LiveData<List<Product>> getByIds(List<Long> ids) {
        return database.productDao().getByIds(ids);
    }

    private static void insertAll(List<ProductDTO> source, AppDatabase db) {
        db.productDao().insertAll(ProductMapper.toProductList(source));
    }
}
