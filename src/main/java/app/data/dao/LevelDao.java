/*
 * Declares the MarketAmount reads and writes a subclass supplies, and builds replaceAll from two
 * of them.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import model.MarketAmount;

import java.util.List;

/**
 * Data Access Object for {@link MarketAmount} requests.
 */
public abstract class LevelDao {
    public abstract LiveData<List<MarketAmount>> getByLevel(int level);

    public abstract LiveData<List<MarketAmount>> getByStatus(int status);

    public abstract LiveData<List<MarketAmount>> getAll();

    public abstract void insertAll(List<MarketAmount> products);

    public abstract void deleteAll();

    /**
     * deleteAll runs before insertAll, so the fresh rows are not removed by that delete; no
     * transaction is opened here.
     */
    public void replaceAll(List<MarketAmount> fresh) {
        deleteAll();
        insertAll(fresh);
    }
}
