/*
 * Declares SiteEntity storage and builds two replace helpers from its abstract delete and insert
 * calls.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import app.entity.SiteEntity;

import java.util.List;

public abstract class ScheduleDao {

    public abstract void deleteAll();

    public abstract void deleteById(Long id);

    /**
     * Passes doctorId to deleteById, then inserts q; deleting first keeps the new row from being
     * removed.
     */
    public void replaceForDoctor(Long doctorId, SiteEntity q) {
        deleteById(doctorId);
        insert(q);
    }

    public void replaceAll(List<SiteEntity> q) {
        deleteAll();
        insertAll(q);
    }

    public abstract LiveData<SiteEntity> getById(Long id);

    public abstract LiveData<List<SiteEntity>> getByFilters(Boolean active, Long targetId, Long chamberId, String start);

    public abstract void insert(SiteEntity q);

    public abstract void insertAll(List<SiteEntity> q);
}
