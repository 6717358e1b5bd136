/*
 * Room entity for expense_types with a server id, a name and two nullable image flags.
 */
package entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An expense type (TA, DA, ...), cached in the expense_types table.
 */
@Entity(tableName = "expense_types")
public class ExpenseType {
    /**
     * Generated local key in column __id, separate from the server id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "__id")
    private Long localId;

    private Long id;
    private String name;
    /**
     * Two separate image flags, each boxed and possibly null, so Boolean.TRUE.equals is the form
     * that survives a null.
     */
    private Boolean imageRequired;
    private Boolean imageMandatory;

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

    public Boolean getImageRequired() {
        return imageRequired;
    }

    public void setImageRequired(Boolean imageRequired) {
        this.imageRequired = imageRequired;
    }

    public Boolean isImageMandatory() {
        return imageMandatory;
    }
}
