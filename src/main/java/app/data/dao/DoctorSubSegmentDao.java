package app.data.dao;

import app.model.DoctorSubSegmentEntity;

import java.util.List;

/**
 * Data Access Object for the sub segments of doctors.
 */
public abstract class DoctorSubSegmentDao {
    public abstract void insertAll(List<DoctorSubSegmentEntity> items);

    public abstract void deleteByDoctorId(Long doctorId);

    public abstract void deleteAll();

    /**
     * Removes the doctor's sub segments, then inserts the given ones.
     */
    public void upsert(Long doctorId, List<DoctorSubSegmentEntity> items) {
        deleteByDoctorId(doctorId);
        insertAll(items);
    }
}
