package app.data.dao;

import app.entity.BrandProductLineModel;

import java.util.List;

/**
 * Data Access Object for the product lines of product brands.
 */
public abstract class ProductBrandProductLineDao {
    public abstract void insertAll(List<BrandProductLineModel> items);

    public abstract void deleteAll();
}
