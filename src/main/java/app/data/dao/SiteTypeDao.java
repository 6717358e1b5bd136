package app.data.dao;

import androidx.lifecycle.LiveData;

import app.model.Rate;

import java.util.List;

/**
 * Data Access Object for the site_types table.
 */
public abstract class SiteTypeDao {
    public abstract LiveData<List<Rate>> getAll();

    public abstract void insertAll(List<Rate> items);

    public abstract void deleteAll();
}
