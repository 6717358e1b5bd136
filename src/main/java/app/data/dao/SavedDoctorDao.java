/*
 * Declares single-row and full-list observation of ActivityEntity records, plus single inserts and
 * deletion of one record by id.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import entity.ActivityEntity;

public abstract class SavedDoctorDao {
    public abstract LiveData<ActivityEntity> getById(Long id);

    public abstract void insert(ActivityEntity doctor);

    public abstract LiveData<List<ActivityEntity>> getAll();

    public abstract void deleteById(Long doctorId);
}
