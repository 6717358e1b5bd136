/*
 * Declares SiteMarket writes for a subclass and combines them into two replace helpers, one that
 * first clears everything and one that first clears a single parent.
 */
package app.data.dao;

import app.data.entity.SiteMarket;

import java.util.List;

/**
 * Data Access Object for {@link SiteMarket} requests.
 */
public abstract class ParentChildDao {

    public void replaceAll(List<SiteMarket> fresh) {
        deleteAll();
        insertAll(fresh);
    }

    /**
     * The delete is keyed only by parentId; the rows in fresh are inserted exactly as given.
     */
    public void replaceForParentId(Long parentId, List<SiteMarket> fresh) {
        deleteByParentId(parentId);
        insertAll(fresh);
    }

    public abstract void insertAll(List<SiteMarket> fresh);

    public abstract void deleteAll();

    public abstract void deleteByParentId(Long order_id);
}
