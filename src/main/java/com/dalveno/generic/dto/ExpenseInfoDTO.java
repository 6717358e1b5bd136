package com.dalveno.generic.dto;

/**
 * The value of one expense field in a claim.
 */
public class ExpenseInfoDTO extends BaseEntityDTO {
    private ExpenseFieldDTO field;
    private String value;

    public ExpenseFieldDTO getField() {
        return field;
    }

    public void setField(ExpenseFieldDTO field) {
        this.field = field;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
