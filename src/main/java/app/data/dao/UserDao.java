/*
 * Declares DoctorImageType writes and a LiveData read for a subclass, with replaceAll running
 * deleteAll and then insertAll.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import app.entity.DoctorImageType;

import java.util.List;

/**
 * Data Access Object for {@link ObneBex} requests.
 */
public abstract class UserDao {
    public abstract void insertAll(List<DoctorImageType> user);

    public abstract void deleteAll();

    public abstract LiveData<List<DoctorImageType>> getAll();

    public void replaceAll(List<DoctorImageType> fresh) {
        deleteAll();
        insertAll(fresh);
    }
}
