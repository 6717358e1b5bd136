package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.entity.Doctor;
import app.model.DetailBundle;

import java.util.List;

/**
 * Data Access Object for the doctors table. A search returns each doctor with its chambers and
 * markets.
 */
public abstract class DoctorCacheDao {
    public abstract LiveData<Doctor> getById(Long id);

    public abstract LiveData<List<Doctor>> getAll();

    /**
     * Runs a query over doctors and bundles each row with its chambers and doctor markets.
     */
    public abstract LiveData<List<DetailBundle>> search(SupportSQLiteQuery query);

    public abstract LiveData<List<Doctor>> getActive();

    public abstract LiveData<Integer> count();

    public abstract void insert(Doctor doctor);

    public abstract void insertAll(List<Doctor> doctors);

    public abstract void deleteById(Long id);

    public abstract void deleteAll();

    /**
     * Removes the row with this id, then inserts the given doctor.
     */
    public void upsert(Long id, Doctor doctor) {
        deleteById(id);
        insert(doctor);
    }

    public abstract void updateCategory(Long doctorId, Long categoryId, String categoryName);

    public abstract void updateStatus(Long doctorId, String statusId, String statusName);
}
