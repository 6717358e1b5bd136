/*
 * Abstract contract for Campaign rows looked up by chemist or market id; replaceAll runs deleteAll
 * then insert without opening a transaction.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import app.entity.Campaign;

import java.util.List;

public abstract class ProductPriceListProductDaoBase {
    public abstract LiveData<List<Campaign>> getByChemist(Long id);

    public abstract LiveData<List<Campaign>> getByMarket(Long id);

    public abstract void insert(List<Campaign> products);

    public abstract void deleteAll();

    public void replaceAll(List<Campaign> products) {
        deleteAll();
        insert(products);
    }
}
