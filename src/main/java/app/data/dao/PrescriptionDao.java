/*
 * Declares Prescription storage: an observable list of all rows, deletion by id and a single
 * insert.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import entity.Prescription;

public interface PrescriptionDao {

    LiveData<List<Prescription>> getAll();

    void deleteById(Long id);

    void insert(Prescription prescription);

}
