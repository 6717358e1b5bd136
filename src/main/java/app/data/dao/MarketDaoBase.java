/*
 * Abstract contract for CacheEntry records: single insert, deletion by id, and five LiveData
 * queries, with no concrete methods here.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import app.entity.CacheEntry;

import java.util.List;

public abstract class MarketDaoBase {
    public abstract void insert(CacheEntry pdata);

    public abstract void deleteById(Long id);

    public abstract LiveData<List<CacheEntry>> getAll();

    public abstract LiveData<List<CacheEntry>> getActive();

    public abstract LiveData<List<CacheEntry>> getAllSorted();

    public abstract LiveData<List<CacheEntry>> getCurrent();

    public abstract LiveData<List<CacheEntry>> getByRegion();
}
