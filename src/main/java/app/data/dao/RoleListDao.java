/*
 * Abstract store of VisitTypeSyncEntity rows with three observable reads; replaceAll empties the
 * table through deleteAll, then adds the new list through insertAll, in that order.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.entity.VisitTypeSyncEntity;

public abstract class RoleListDao {

    public void replaceAll(List<VisitTypeSyncEntity> visitTypeSyncEntities) {
        deleteAll();
        insertAll(visitTypeSyncEntities);
    }

    public abstract void deleteAll();

    public abstract LiveData<List<VisitTypeSyncEntity>> getSortedByRank();

    public abstract void insertAll(List<VisitTypeSyncEntity> visitTypeSyncEntities);

    public abstract LiveData<List<VisitTypeSyncEntity>> getAll();

    public abstract LiveData<List<VisitTypeSyncEntity>> getSortedByName();
}
