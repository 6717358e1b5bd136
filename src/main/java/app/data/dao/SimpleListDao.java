/*
 * Declares storage for DoctorCategory lists; replaceAll calls deleteAll and then insertAll, so the
 * new rows are written after the old ones are removed.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import model.DoctorCategory;

public abstract class SimpleListDao {
    public void replaceAll(List<DoctorCategory> list) {
        deleteAll();
        insertAll(list);
    }

    public abstract void insertAll(List<DoctorCategory> list);

    public abstract LiveData<List<DoctorCategory>> getAll();

    public abstract void deleteAll();
}
