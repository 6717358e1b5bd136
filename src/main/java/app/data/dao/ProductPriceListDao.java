/*
 * Declares ProductPriceList writes; deleteAndInsert clears existing rows before inserting the new
 * list.
 */
package app.data.dao;

import entity.ProductPriceList;

import java.util.List;

public abstract class ProductPriceListDao {

    public abstract void insert(List<ProductPriceList> data);

    public abstract void deleteAll();

    public void deleteAndInsert(List<ProductPriceList> data) {
        deleteAll();
        insert(data);
    }

}
