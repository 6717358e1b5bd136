/*
 * Room entity for the competitor_products table: a local key in column __id plus the product's own
 * id, code and name.
 */
package app.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A competitor product, cached in the competitor_products table.
 */
@Entity(tableName = "competitor_products")
public class CompetitorProduct {
    /**
     * Set only by SQLite on insert; the class has a getter but no setter for it.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "__id")
    private Long localId;

    private Long id;
    private String code;
    private String name;

    public Long getLocalId() {
        return localId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
