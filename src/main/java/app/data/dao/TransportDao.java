/*
 * Declares ChamberTypeEntity storage; replaceAll calls deleteAll, then insert, in that order so
 * the new items are not deleted.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import app.entity.ChamberTypeEntity;

import java.util.List;

abstract public class TransportDao {

    abstract public void insert(List<ChamberTypeEntity> expenseTypes);

    abstract public void deleteAll();

    abstract public LiveData<List<ChamberTypeEntity>> getAll();

    public void replaceAll(List<ChamberTypeEntity> items) {
        deleteAll();
        insert(items);
    }
}
