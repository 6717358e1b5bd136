/*
 * Pairs one entered value of a visit with the VisitTypeDTO it belongs to; the value is kept as
 * plain text whatever its kind, and the class only stores what callers set.
 */
package com.dalveno.generic.dto;

/**
 * The value of one field of a visit.
 */
public class VisitFieldDTO extends BaseEntityDTO {
    private VisitTypeDTO field;
    private String value;
    private String fieldDescription;

    public VisitTypeDTO getField() {
        return field;
    }

    public void setField(VisitTypeDTO field) {
        this.field = field;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getFieldDescription() {
        return fieldDescription;
    }

    public void setFieldDescription(String fieldDescription) {
        this.fieldDescription = fieldDescription;
    }
}
