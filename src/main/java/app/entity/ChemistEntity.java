/*
 * Room entity for the chemist_product_lines table. Each row joins a chemist id to a product line
 * id and keeps the line's name alongside.
 */
package app.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A chemist's product line.
 */
@Entity(tableName = "chemist_product_lines")
public class ChemistEntity {
    /**
     * Own row key, generated when null on insert; chemistId and productLineId carry no key or
     * constraint here.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;

    private Long chemistId;
    private Long productLineId;
    private String productLineName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getChemistId() {
        return chemistId;
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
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
