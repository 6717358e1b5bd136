/*
 * Declares access to AccompanyDoctorItem rows: clearing them, bulk insert, and LiveData lookups by
 * local id, by doctor, by doctor and record type, or by record value, doctor and search text.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import app.entity.AccompanyDoctorItem;

import java.util.List;

public abstract class RecordDao {

    public abstract void deleteAll();

    public abstract void insertAll(List<AccompanyDoctorItem> list);

    public abstract LiveData<List<AccompanyDoctorItem>> getByIds(Long doctorId, Long recordTypeId);

    public abstract LiveData<List<AccompanyDoctorItem>> getByDoctorId(Long doctorId);

    public abstract LiveData<AccompanyDoctorItem> getById(Long localId);

    public abstract LiveData<List<AccompanyDoctorItem>> getByFilters(Integer recordValueId, Long doctorId, String search);
}
