package app.data.dao;

import androidx.lifecycle.LiveData;

import app.entity.Brand;

import java.util.List;

/**
 * Data Access Object for the product_brands table.
 */
public abstract class ProductBrandDao {
    public abstract LiveData<List<Brand>> getAll();

    /**
     * The commercial brands only.
     */
    public abstract LiveData<List<Brand>> getAllActive();

    public abstract void insertAll(List<Brand> brands);

    public abstract void deleteAll();
}
