package app.data.dao;

import androidx.lifecycle.LiveData;

import app.entity.TerritoryEntity;

import java.util.List;

/**
 * Data Access Object for the territories table.
 */
public abstract class TerritoryDao {
    public abstract LiveData<List<TerritoryEntity>> getAll();

    public abstract void deleteById(Long id);

    public abstract void insert(TerritoryEntity territory);
}
