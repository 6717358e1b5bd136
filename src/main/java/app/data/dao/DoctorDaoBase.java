/*
 * Abstract contract for DailyShiftEntity lists; replaceAll calls deleteAll then insert and opens
 * no transaction itself.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import entity.DailyShiftEntity;

import java.util.List;

public abstract class DoctorDaoBase {
    public abstract LiveData<List<DailyShiftEntity>> getAll();

    public abstract void insert(List<DailyShiftEntity> entities);

    public abstract void deleteAll();

    public void replaceAll(List<DailyShiftEntity> doctors) {
        deleteAll();
        insert(doctors);
    }
}
