/*
 * Names one field of an expense type; required is a Boolean, so null stays distinct from false and
 * needs a check before unboxing.
 */
package com.dalveno.generic.dto;

/**
 * A field an expense type asks for.
 */
public class ExpenseFieldDTO extends BaseEntityDTO {
    private String fieldName;
    private Boolean required;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public Boolean getRequired() {
        return required;
    }
}
