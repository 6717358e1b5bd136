package app.data.dao;

import androidx.lifecycle.LiveData;

import model.DepartmentFilter;

import java.util.List;

/**
 * Data Access Object for the institutes table.
 */
public abstract class InstituteDao {
    public abstract void deleteById(Long id);

    public abstract void deleteAll();

    /**
     * Removes the row with this id, then inserts the given institute.
     */
    public void insertInstituteWithId(Long id, DepartmentFilter department) {
        deleteById(id);
        insertOne(department);
    }

    /**
     * Empties the table, then inserts the given institutes.
     */
    public void insertInstitutes(List<DepartmentFilter> institutes) {
        deleteAll();
        insertAll(institutes);
    }

    public abstract LiveData<DepartmentFilter> getInstitute(Long id);

    public abstract LiveData<List<DepartmentFilter>> getInstitutes();

    public abstract void insertOne(DepartmentFilter department);

    public abstract void insertAll(List<DepartmentFilter> institutes);
}
