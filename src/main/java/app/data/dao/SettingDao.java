package app.data.dao;

import androidx.lifecycle.LiveData;

import app.entity.AttendanceRecord;

import java.util.List;

/**
 * Data Access Object for the settings table: values stored by name.
 */
public abstract class SettingDao {
    public abstract LiveData<List<AttendanceRecord>> getByName(String name);

    public abstract LiveData<List<AttendanceRecord>> getAll();

    public abstract void insertSetting(AttendanceRecord item);

    public abstract void deleteByName(String name);

    /**
     * Replaces the settings stored under this name with the given one.
     */
    public void insert(String name, AttendanceRecord item) {
        deleteByName(name);
        insertSetting(item);
    }
}
