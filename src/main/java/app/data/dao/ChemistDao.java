/*
 * Declares the Customer reads and writes a concrete subclass must supply, and builds replaceForId
 * from two of them.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.entity.Customer;

import java.util.List;

/**
 * Data Access Object for {@link Customer} requests.
 */
public abstract class ChemistDao {

    /**
     * The delete runs before the insert, so if fresh carries the same id it is not removed by that
     * delete.
     */
    public void replaceForId(Long id, Customer fresh) {
        deleteById(id);
        insert(fresh);
    }

    public abstract void insert(Customer fresh);

    public abstract void insertAll(List<Customer> fresh);

    public abstract LiveData<List<Customer>> getAllByQuery(SupportSQLiteQuery query);

    public abstract LiveData<Customer> getById(Long id);

    public abstract LiveData<List<Customer>> getAll();

    public abstract LiveData<Integer> getCount();

    public abstract void deleteAll();

    public abstract void deleteById(Long id);
}
