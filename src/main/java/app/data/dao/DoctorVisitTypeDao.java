/*
 * Declares reads and writes on doctor visit types, with the read returned as LiveData so observers
 * receive each new list.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import app.entity.DoctorVisitTypeEntity;

import java.util.List;

/**
 * Data Access Object for the doctor_visit_types table.
 */
public abstract class DoctorVisitTypeDao {
    public abstract LiveData<List<DoctorVisitTypeEntity>> getAll();

    public abstract void insertAll(List<DoctorVisitTypeEntity> items);

    public abstract void deleteAll();
}
