package app.data.dao;

import androidx.lifecycle.LiveData;

import app.entity.Brand;
import app.model.DoctorProductEntity;

import java.util.List;

/**
 * Data Access Object for the product brands assigned to doctors.
 */
public abstract class DoctorBrandDao {
    /**
     * The brands of one doctor, in priority order.
     */
    public abstract LiveData<List<Brand>> getBySegment(long doctorId);

    public abstract LiveData<List<DoctorProductEntity>> getByTerritory(long doctorId);

    public abstract LiveData<Integer> countById(Long doctorId);

    public abstract void insertAll(List<DoctorProductEntity> items);

    public abstract void deleteByDoctorId(Long doctorId);

    public abstract void deleteAll();

    /**
     * Removes the doctor's brands, then inserts the given ones.
     */
    public void upsert(Long doctorId, List<DoctorProductEntity> items) {
        deleteByDoctorId(doctorId);
        insertAll(items);
    }
}
