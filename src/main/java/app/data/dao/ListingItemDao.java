/*
 * Declares ContactType storage; deleteAndInsert clears every row first and then inserts the given
 * list, as two calls.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import entity.ContactType;

import java.util.List;

public abstract class ListingItemDao {

    public abstract void insert(List<ContactType> data);

    public abstract void deleteAll();

    public abstract LiveData<List<ContactType>> getAll();

    public void deleteAndInsert(List<ContactType> data) {
        deleteAll();
        insert(data);
    }

}
