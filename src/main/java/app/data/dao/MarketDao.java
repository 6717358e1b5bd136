package app.data.dao;

import androidx.lifecycle.LiveData;

import model.Market;

import java.util.List;

/**
 * Data Access Object for the markets table.
 */
public abstract class MarketDao {
    public abstract void insertAll(List<Market> markets);

    public abstract void insert(Market market);

    public abstract LiveData<List<Market>> getAll();

    /** Markets of a level rank under the given parent; a null parent lists the whole level. */
    public abstract LiveData<List<Market>> getByRegion(Integer addedRegion, Long parentId);

    /**
     * Markets whose parent id list contains the given id text.
     */
    public abstract LiveData<List<Market>> getByParent(String parentId);

    public abstract void deleteAll();
}
