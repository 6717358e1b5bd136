package app.data.dao;

import app.entity.SiteProductLine;

import java.util.List;

/**
 * Data Access Object for the product lines of sites.
 */
public abstract class SiteProductLineDao {
    public abstract void insertAll(List<SiteProductLine> items);

    public abstract void deleteBySiteId(Long siteId);

    public abstract void deleteAll();

    /**
     * Removes the site's product lines, then inserts the given ones.
     */
    public void replaceForSite(Long siteId, List<SiteProductLine> items) {
        deleteBySiteId(siteId);
        insertAll(items);
    }
}
