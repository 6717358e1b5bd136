package app.data.dao;

import androidx.lifecycle.LiveData;

import model.DoctorCategory;

import java.util.List;

/**
 * Data Access Object for {@link DoctorCategory} rows.
 */
public abstract class DoctorCategoryDao {
    public abstract void insertAllCategories(List<DoctorCategory> categories);

    public abstract void deleteAllCategories();

    /**
     * Empties the table, then inserts the given categories.
     */
    public void replaceAllCategories(List<DoctorCategory> categories) {
        deleteAllCategories();
        insertAllCategories(categories);
    }

    public abstract LiveData<List<DoctorCategory>> getDoctorCategories();
}
