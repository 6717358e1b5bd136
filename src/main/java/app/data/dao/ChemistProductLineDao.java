package app.data.dao;

import androidx.lifecycle.LiveData;

import app.entity.ChemistEntity;

import java.util.List;

/**
 * Data Access Object for the product lines of chemists.
 */
public abstract class ChemistProductLineDao {
    public abstract LiveData<Integer> countByChemistId(Long chemistId);

    public abstract LiveData<List<ChemistEntity>> getByChemistId(Long chemistId);

    public abstract void insertAll(List<ChemistEntity> items);

    public abstract void deleteByChemistId(Long chemistId);

    public abstract void deleteAll();

    /**
     * Removes the chemist's product lines, then inserts the given ones.
     */
    public void replaceForChemist(Long chemistId, List<ChemistEntity> items) {
        deleteByChemistId(chemistId);
        insertAll(items);
    }
}
