package app.data.dao;

import androidx.lifecycle.LiveData;

import app.entity.CompetitorProduct;
import app.entity.Product;

import java.util.List;

/**
 * Data Access Object for competitor products; reads return them as {@link Product}.
 */
public abstract class CompetitorProductDaoBase {
    public abstract void insert(List<CompetitorProduct> competitorProducts);

    public abstract void deleteAll();

    public abstract LiveData<List<Product>> getAll();

    public abstract LiveData<List<Product>> getByIds(List<Long> productIds);
}
