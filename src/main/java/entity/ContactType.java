/*
 * Room entity for contact_types; each row keeps the server id next to its own generated key, plus
 * three nullable flags.
 */
package entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A contact type (mobile, email, ...) of doctors and chemists, cached in the contact_types table.
 */
@Entity(tableName = "contact_types")
public class ContactType {
    /**
     * Room assigns this on insert when it is null; it is not the server id held in id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "__id")
    private Long localId;

    private Long id;
    private String name;
    /**
     * There are separate flags for doctors and chemists plus a general one. All are boxed, so any
     * of them can be null, and unboxing a null flag throws NullPointerException.
     */
    private Boolean requiredForDoctor;
    private Boolean requiredForChemist;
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

    public Boolean getRequiredForDoctor() {
        return requiredForDoctor;
    }

    public void setRequiredForDoctor(Boolean requiredForDoctor) {
        this.requiredForDoctor = requiredForDoctor;
    }

    public Boolean getRequiredForChemist() {
        return requiredForChemist;
    }

    public void setRequiredForChemist(Boolean requiredForChemist) {
        this.requiredForChemist = requiredForChemist;
    }

    public Boolean isRequired() {
        return required;
    }
}
