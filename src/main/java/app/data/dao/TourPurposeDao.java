/*
 * Declares storage for TourPurposeEntity lists; replaceAll deletes first and inserts second, so
 * the delete cannot remove rows from the given list.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import entity.TourPurposeEntity;

public abstract class TourPurposeDao {
    public void replaceAll(List<TourPurposeEntity> list) {
        deleteAll();
        insertAll(list);
    }

    public abstract void insertAll(List<TourPurposeEntity> list);

    public abstract LiveData<List<TourPurposeEntity>> getAll();

    public abstract void deleteAll();
}
