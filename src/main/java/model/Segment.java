/*
 * Room entity for the segments table. Besides the generated __id key and the separate id, each row
 * carries three flags saying whether the segment applies to doctors, chemists or products.
 */
package model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A segment, cached in the segments table, and whether it applies to doctors, chemists and
 * products.
 */
@Entity(tableName = "segments")
public class Segment {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "__id")
    private Long uniqueId;

    private Long id;
    private String name;
    /**
     * Each flag is a Boolean that may be null as well as true or false; unboxing a null flag
     * throws NullPointerException.
     */
    private Boolean forDoctor;
    private Boolean forChemist;
    private Boolean forProduct;

    public Long getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(Long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getForDoctor() {
        return forDoctor;
    }

    public void setForDoctor(Boolean forDoctor) {
        this.forDoctor = forDoctor;
    }

    public Boolean getForChemist() {
        return forChemist;
    }

    public void setForChemist(Boolean forChemist) {
        this.forChemist = forChemist;
    }

    public Boolean getForProduct() {
        return forProduct;
    }

    public void setForProduct(Boolean forProduct) {
        this.forProduct = forProduct;
    }
}
