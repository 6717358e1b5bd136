/*
 * Declares the product queries: a delete and a batch insert for writes, and LiveData lookups of
 * one product by id or by code. It also declares LiveData lists by product group, some narrowed to
 * a list of brand ids, and a lookup by a list of product ids.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import app.entity.Product;

import java.util.List;

/**
 * Data Access Object for the products table.
 */
public abstract class ProductDaoBase {
    /**
     * Nothing here combines deleteAll and insertAll into one step, so a caller that replaces the
     * data calls both itself.
     */
    public abstract void deleteAll();

    public abstract void insertAll(List<Product> products);

    /**
     * Single-product lookups wrap one Product, not a list.
     */
    public abstract LiveData<Product> getById(Long id);

    public abstract LiveData<List<Product>> getAvailableCommercialProducts();

    public abstract LiveData<List<Product>> getCommercialProducts();

    public abstract LiveData<List<Product>> getGiftProducts();

    public abstract LiveData<List<Product>> getJournalProducts();

    public abstract LiveData<List<Product>> getPpmProducts();

    public abstract LiveData<List<Product>> getSampleProducts();

    public abstract LiveData<List<Product>> getGiftProductsByBrandIds(List<Long> productBrandIds);

    public abstract LiveData<List<Product>> getJournalProductsByBrandIds(List<Long> productBrandIds);

    public abstract LiveData<List<Product>> getPpmProductsByBrandIds(List<Long> productBrandIds);

    public abstract LiveData<List<Product>> getSampleProductsByBrandIds(List<Long> productBrandIds);

    public abstract LiveData<Product> getByCode(String code);

    /**
     * Commercial products available for order in the product lines of the chemist.
     */
    public abstract LiveData<List<Product>> getAvailableCommercialProductsForChemist(Long chemistId);

    public abstract LiveData<List<Product>> getByIds(List<Long> productIds);
}
