package app.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A field of a visit type's form: its label, its type (see FieldType) and whether it is required.
 * Two fields with the same id are the same field, as the visit form keys a stored visit's values
 * by the field and reads them with the fields loaded for its visit type.
 */
@Entity(tableName = "visit_type_fields")
public class VisitTypeEntity {
    @PrimaryKey(autoGenerate = true)
    private Long id;

    private Long parentId;
    private String label;
    private String type;
    private Boolean required;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Boolean isRequired() {
        return required;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VisitTypeEntity) || id == null) return false;
        return id.equals(((VisitTypeEntity) other).id);
    }

    @Override
    public int hashCode() {
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }
}
