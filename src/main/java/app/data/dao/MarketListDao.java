/*
 * Abstract store of app.model.Room rows; replaceAll empties the table with deleteAll before
 * insertRows adds the given list.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.model.Room;

public abstract class MarketListDao {
    public void replaceAll(List<Room> items) {
        deleteAll();
        insertRows(items);
    }

    public abstract void insertRows(List<Room> items);

    public abstract void deleteAll();

    public abstract LiveData<List<Room>> getAll();
}
