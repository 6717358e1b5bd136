package app.data.dao;

import androidx.lifecycle.LiveData;

import app.data.entity.ObneBex;

import java.util.List;

/**
 * Data Access Object for {@link ObneBex} requests.
 */
public abstract class UserDao {
    public abstract void insertAll(List<ObneBex> user);

    public abstract void deleteAll();

    public abstract LiveData<List<ObneBex>> getAll();

    /**
     * Deletes before inserting so only fresh remains. The two steps share a transaction only if
     * the caller opens one.
     */
    public void replaceAll(List<ObneBex> fresh) {
        deleteAll();
        insertAll(fresh);
    }
}
