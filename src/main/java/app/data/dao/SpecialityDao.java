package app.data.dao;

import androidx.lifecycle.LiveData;

import app.entity.District;

import java.util.List;

/**
 * Data Access Object for the specialities table.
 */
public abstract class SpecialityDao {
    public abstract LiveData<List<District>> getAll();

    public abstract void insertAll(List<District> items);

    public abstract void deleteAll();
}
