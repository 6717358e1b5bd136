/*
 * Declares the operations on DoctorDesignation rows: clear them all, observe them all as LiveData,
 * and insert a list.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import app.entity.DoctorDesignation;

import java.util.List;

public abstract class JalleZaDao {

    public abstract void deleteAll();

    public abstract LiveData<List<DoctorDesignation>> getAll();

    public abstract void insert(List<DoctorDesignation> designations);
}
