package app.data.dao;

import androidx.lifecycle.LiveData;

import model.Transport;

import java.util.List;

/**
 * Data Access Object for the transports table.
 */
public abstract class ProductDao {
    public abstract void deleteAll();

    /**
     * Empties the table, then inserts the given rows.
     */
    public void replaceAll(List<Transport> items) {
        deleteAll();
        insert(items);
    }

    public abstract LiveData<List<Transport>> getAll();

    public abstract void insert(List<Transport> items);
}
