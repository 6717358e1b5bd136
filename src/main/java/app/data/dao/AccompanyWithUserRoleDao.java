/*
 * Declares storage operations for DoctorItem lists; replaceAll runs deleteAll before insertAll, so
 * the delete cannot remove the newly given rows.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import entity.DoctorItem;

public abstract class AccompanyWithUserRoleDao {
    public void replaceAll(List<DoctorItem> list) {
        deleteAll();
        insertAll(list);
    }

    public abstract void insertAll(List<DoctorItem> list);

    public abstract LiveData<List<DoctorItem>> getAll();

    public abstract void deleteAll();
}
