/*
 * Room entity for the product_brand_product_lines table. Each row joins one brand id to one
 * product line id and keeps the line's name next to it.
 */
package app.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The link between a product brand and a product line.
 */
@Entity(tableName = "product_brand_product_lines")
public class BrandProductLineModel {
    /**
     * The row's own key, generated when it is null on insert, and separate from the brand and line
     * ids.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;

    /**
     * The Java field is brandId, but the column is productBrandId, so SQL queries must use the
     * column name.
     */
    @ColumnInfo(name = "productBrandId")
    private Long brandId;

    private Long productLineId;
    private String productLineName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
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
