package app.repository;

import app.model.Brand;
import app.model.Product;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.ProductBrandMapper;
import app.mapper.ProductMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ProductDTO;

import app.schedulers.SchedulerProvider;

import java.util.List;

import app.rx.RxDatabase;

/**
 * Product store. Most reads are LiveData straight from the product dao.
 */
public class ProductRepository {

    private final AppDatabase database;
    private static ProductRepository instance;

    private ProductRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * The first database passed decides the instance for the process. Later calls ignore theirs.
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
     * Converts with ProductMapper.toProductList and inserts on the io scheduler. The method
     * returns before the rows exist.
     */
    @SuppressLint("CheckResult")
    public void replaceAll(List<ProductDTO> source) {
        RxDatabase.from(database).subscribeOn(SchedulerProvider.io()).subscribe(db -> insertAll(source, db));
    }

    public LiveData<Product> getById(Long id) {
        return database.productDao().getById(id);
    }

    public LiveData<List<Product>> getAll() {
        return database.productDao().getAll();
    }

    public LiveData<List<Product>> getAllSorted() {
        return database.productDao().getAllSorted();
    }

    public LiveData<List<Product>> getActiveProducts() {
        return database.productDao().getActiveProducts();
    }

    public LiveData<List<Product>> getInactiveProducts() {
        return database.productDao().getInactiveProducts();
    }

    public LiveData<List<Product>> getAllByType() {
        return database.productDao().getAllByType();
    }

    public LiveData<List<Product>> getAllSortedByName() {
        return database.productDao().getAllSortedByName();
    }

    /**
     * Each brand filter reduces the brands to ids with ProductBrandMapper.collectBrandIds. The
     * four variants differ only in which dao query gets those ids.
     */
    public LiveData<List<Product>> getByFilters(List<Brand> brandList) {
        return database.productDao().getByFilters(ProductBrandMapper.collectBrandIds(brandList));
    }

    public LiveData<List<Product>> getByFilterSummary(List<Brand> brandList) {
        return database.productDao().getByFilterSummary(ProductBrandMapper.collectBrandIds(brandList));
    }

    public LiveData<List<Product>> getByFilterCodes(List<Brand> brandList) {
        return database.productDao().getByFilterCodes(ProductBrandMapper.collectBrandIds(brandList));
    }

    public LiveData<List<Product>> getByFilterIds(List<Brand> brandList) {
        return database.productDao().getByFilterIds(ProductBrandMapper.collectBrandIds(brandList));
    }

    public LiveData<Product> getByName(String name) {
        return database.productDao().getByName(name);
    }

    public LiveData<List<Product>> getByCategory(Long categoryId) {
        return database.productDao().getByCategory(categoryId);
    }

    /**
     * The ids go to the dao unchanged, as the caller gave them.
     */
    public LiveData<List<Product>> getByIds(List<Long> ids) {
        return database.productDao().getByIds(ids);
    }

    private static void insertAll(List<ProductDTO> source, AppDatabase db) {
        db.productDao().insertAll(ProductMapper.toProductList(source));
    }
}
