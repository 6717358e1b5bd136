/*
 * Room entity with a local key in column __id and plain id, name and required columns.
 */
package app.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A kind of image taken of a doctor, and whether it is required.
 * Cached in the doctor_image_types table.
 */
@Entity(tableName = "doctor_image_types")
public class DoctorImageType {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "__id")
    private Long localId;

    /**
     * Plain column, not unique, so two rows may share an id.
     */
    private Long id;
    private String name;
    private Boolean required;

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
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

    /**
     * getRequired and isRequired return the same boxed field; when it is null, unboxing either
     * result, as in if (type.isRequired()), throws NullPointerException.
     */
    public Boolean getRequired() {
        return required;
    }

    public Boolean isRequired() {
        return required;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }
}
