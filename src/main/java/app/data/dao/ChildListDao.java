/*
 * Abstract storage contract for ChemistMarketEntity lists grouped under a parent id, filled in by
 * a subclass; getByQuery runs a query the caller builds.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.entity.ChemistMarketEntity;
import androidx.sqlite.db.SupportSQLiteQuery;

public abstract class ChildListDao {


    /**
     * Deletes the parent's rows first, then inserts the new list; no transaction is opened at this
     * level.
     */
    public void replaceForParent(Long firstClueId, List<ChemistMarketEntity> chemistMarketEntityList) {
        deleteById(firstClueId);
        insertAll(chemistMarketEntityList);
    }

    public abstract void deleteById(Long site_id);

    public abstract void insertAll(List<ChemistMarketEntity> chemistMarketEntityList);

    public abstract LiveData<List<ChemistMarketEntity>> getForParent(Long siteId);

    public abstract void deleteAll();

    public abstract LiveData<List<ChemistMarketEntity>> getByQuery(SupportSQLiteQuery clique_id);


}
