package app.data.dao;

import androidx.lifecycle.LiveData;

import model.Address;

import java.util.List;

/**
 * Data Access Object for the chemist_types table.
 */
public abstract class ChemistTypeDao {
    public abstract LiveData<List<Address>> getAll();

    public abstract void insertAll(List<Address> items);

    public abstract void deleteAll();
}
