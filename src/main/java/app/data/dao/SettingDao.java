package app.data.dao;

import androidx.lifecycle.LiveData;

import entity.SummaryItem;

import java.util.List;

/**
 * Data Access Object for the settings table: values stored by name.
 */
public abstract class SettingDao {
    public abstract LiveData<List<SummaryItem>> getByName(String name);

    public abstract LiveData<List<SummaryItem>> getAll();

    public abstract void insertSetting(SummaryItem item);

    public abstract void deleteByName(String name);

    /**
     * Replaces the settings stored under this name with the given one.
     */
    public void insert(String name, SummaryItem item) {
        deleteByName(name);
        insertSetting(item);
    }
}
