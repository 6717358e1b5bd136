/*
 * Room maps each field to a column of doctor_brands. A row pairs a doctor id with a product brand
 * id and stores the brand's name next to it.
 */
package app.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A doctor's product brand with its priority.
 */
@Entity(tableName = "doctor_brands")
public class DoctorProductEntity {
    /**
     * With autoGenerate on a boxed Long, Room treats null as unset and assigns a new key on
     * insert.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;

    /**
     * A plain column with no declared foreign key, so Room does not check that the doctor exists.
     */
    private Long doctorId;
    private Long productBrandId;
    private String productBrandName;
    /**
     * Boxed, so a brand row may carry no priority (null).
     */
    private Integer priority;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public Long getProductBrandId() {
        return productBrandId;
    }

    public void setProductBrandId(Long productBrandId) {
        this.productBrandId = productBrandId;
    }

    public String getProductBrandName() {
        return productBrandName;
    }

    public void setProductBrandName(String productBrandName) {
        this.productBrandName = productBrandName;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }
}
