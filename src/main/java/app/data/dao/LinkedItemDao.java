/*
 * Abstract store of DoctorCategoryEntry rows that a subclass implements, with lookups by
 * subcategory, by category or by both ids together.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.entity.DoctorCategoryEntry;

public abstract class LinkedItemDao {


    /**
     * Removes the entries under subcategoryId through deleteById, then inserts the new list; no
     * transaction is opened here, so any wrapping is up to an override or the caller.
     */
    public void replaceForParent(Long subcategoryId, List<DoctorCategoryEntry> doctorCategoryEntryList) {
        deleteById(subcategoryId);
        insertAll(doctorCategoryEntryList);
    }

    public abstract void deleteById(Long clique_id);

    public abstract void insertAll(List<DoctorCategoryEntry> doctorCategoryEntryList);

    public abstract LiveData<List<DoctorCategoryEntry>> getForParent(Long subcategoryId);

    public abstract LiveData<List<DoctorCategoryEntry>> getForChild(Long categoryId);

    public abstract LiveData<List<DoctorCategoryEntry>> getForRange(Long subcategoryId, Long categoryId);


    public abstract void deleteAll();
}
