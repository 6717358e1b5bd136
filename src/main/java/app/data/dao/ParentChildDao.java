package app.data.dao;

import app.entity.ChildEntity;

import java.util.List;

/**
 * Data Access Object for {@link ChildEntity} requests.
 */
public abstract class ParentChildDao {

    public void replaceAll(List<ChildEntity> fresh) {
        deleteAll();
        insertAll(fresh);
    }

    /**
     * Clears only the rows of parentId before inserting. Rows in fresh are not checked to belong
     * to that parent.
     */
    public void replaceForParentId(Long parentId, List<ChildEntity> fresh) {
        deleteByParentId(parentId);
        insertAll(fresh);
    }

    public abstract void insertAll(List<ChildEntity> fresh);

    public abstract void deleteAll();

    public abstract void deleteByParentId(Long order_id);
}
