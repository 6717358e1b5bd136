package app.data.dao;

import androidx.lifecycle.LiveData;

import app.entity.VisitTypeEntity;

import java.util.List;

/**
 * Data Access Object for the visit_type_fields table: the fields of each visit type.
 */
public abstract class VisitTypeFieldDao {
    public abstract LiveData<List<VisitTypeEntity>> getByParentId(Long parentId);

    public abstract void insertAll(List<VisitTypeEntity> items);

    public abstract void deleteAll();
}
