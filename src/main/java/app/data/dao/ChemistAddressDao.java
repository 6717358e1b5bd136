package app.data.dao;

import androidx.lifecycle.LiveData;

import model.ChemistAddressEntity;

import java.util.List;

/**
 * Data Access Object for the sub segments of chemists (table chemist_sub_segments).
 */
public abstract class ChemistAddressDao {
    /**
     * The sub segments of one chemist.
     */
    public abstract LiveData<List<ChemistAddressEntity>> getById(Long chemistId);

    public abstract void insertAll(List<ChemistAddressEntity> items);

    public abstract void deleteByChemistId(Long chemistId);

    public abstract void deleteAll();

    /**
     * Removes the chemist's sub segments, then inserts the given ones.
     */
    public void upsert(Long chemistId, List<ChemistAddressEntity> items) {
        deleteByChemistId(chemistId);
        insertAll(items);
    }
}
