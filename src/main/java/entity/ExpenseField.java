/*
 * Room entity for expense_fields; each row belongs to an expense type through expenseTypeId.
 */
package entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A field of an expense type's claim form, cached in the expense_fields table.
 */
@Entity(tableName = "expense_fields")
public class ExpenseField {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "__id")
    private Long localId;

    private Long id;
    /**
     * Refers to its type by value only; no Room foreign key is declared, so deleting an expense
     * type row leaves its field rows in place.
     */
    private Long expenseTypeId;
    private String fieldName;
    /**
     * Boxed, so it can be null, and unboxing a null value throws NullPointerException.
     */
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

    public Long getExpenseTypeId() {
        return expenseTypeId;
    }

    public void setExpenseTypeId(Long expenseTypeId) {
        this.expenseTypeId = expenseTypeId;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public Boolean isRequired() {
        return required;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }
}
