package app.data.dao;

import androidx.lifecycle.LiveData;

import app.entity.SiteDTO2;

import java.util.List;

public abstract class ScheduleDao {

    public abstract void deleteAll();

    public abstract void deleteById(Long id);

    /**
     * Deletes the row whose id equals doctorId, then inserts q. No transaction is opened here.
     */
    public void replaceForDoctor(Long doctorId, SiteDTO2 q) {
        deleteById(doctorId);
        insert(q);
    }

    /**
     * Empties the table before inserting, so q becomes its whole content.
     */
    public void replaceAll(List<SiteDTO2> q) {
        deleteAll();
        insertAll(q);
    }

    public abstract LiveData<SiteDTO2> getById(Long id);

    public abstract LiveData<List<SiteDTO2>> getByFilters(Boolean active, Long targetId, Long chamberId, String start);

    public abstract void insert(SiteDTO2 q);

    public abstract void insertAll(List<SiteDTO2> q);
}
