/*
 * Declares bulk insert, a live list of all rows, and deletion of every InstituteCategory row.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import entity.InstituteCategory;

public abstract class InstituteDepartmentDao {
    public abstract void insertAll(List<InstituteCategory> list);

    public abstract LiveData<List<InstituteCategory>> getAll();

    public abstract void deleteAll();
}
