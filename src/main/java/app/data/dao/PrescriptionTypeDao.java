package app.data.dao;

import androidx.lifecycle.LiveData;

import app.entity.Area;

import java.util.List;

/**
 * Data Access Object for the prescription_types table.
 */
public abstract class PrescriptionTypeDao {
    public abstract LiveData<List<Area>> getAll();

    public abstract void insertAll(List<Area> items);

    public abstract void deleteAll();
}
