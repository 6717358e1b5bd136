package app.data.dao;

import androidx.lifecycle.LiveData;

import model.ExpenseType2;

import java.util.List;

/**
 * Data Access Object for the transports table.
 */
public abstract class ProductDao {
    public abstract void deleteAll();

    /**
     * Empties the table, then inserts the given rows.
     */
    public void replaceAll(List<ExpenseType2> items) {
        deleteAll();
        insert(items);
    }

    public abstract LiveData<List<ExpenseType2>> getAll();

    public abstract void insert(List<ExpenseType2> items);
}
