/*
 * Room entity for table site_product_lines. Each row links a site id to a product line id and
 * keeps that product line's name in the same row. Room reads and writes each column through its
 * getter and setter pair.
 */
package app.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A site's product line.
 */
@Entity(tableName = "site_product_lines")
public class SiteProductLine {
    /**
     * Boxed Long, so a new row can leave it null and Room assigns the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;

    private Long siteId;
    private Long productLineId;
    private String productLineName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSiteId() {
        return siteId;
    }

    public void setSiteId(Long siteId) {
        this.siteId = siteId;
    }

    public Long getProductLineId() {
        return productLineId;
    }

    public void setProductLineId(Long productLineId) {
        this.productLineId = productLineId;
    }

    public String getProductLineName() {
        return productLineName;
    }

    public void setProductLineName(String productLineName) {
        this.productLineName = productLineName;
    }
}
