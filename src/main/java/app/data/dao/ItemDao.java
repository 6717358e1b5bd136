package app.data.dao;

import androidx.lifecycle.LiveData;

import app.entity.Chamber;

import java.util.List;

/**
 * Data Access Object for the chambers of doctors.
 */
public abstract class ItemDao {
    public abstract void deleteByDoctorId(Long doctorId);

    public abstract void deleteAll();

    /**
     * Removes the doctor's chambers, then inserts the given ones.
     */
    public void replaceByDoctorId(Long parentId, List<Chamber> items) {
        deleteByDoctorId(parentId);
        insert(items);
    }

    public abstract LiveData<Chamber> getById(Long id);

    public abstract LiveData<List<Chamber>> getByDoctorId(Long doctorId);

    public abstract LiveData<Integer> countByDoctorId(Long doctorId);

    public abstract void insert(List<Chamber> items);
}
