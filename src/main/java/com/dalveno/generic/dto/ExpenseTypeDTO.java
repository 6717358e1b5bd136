/*
 * Describes an expense type by its name, whether an image is required, and its field list; only
 * the name can be changed through this class, while the other two can only be read.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * A type of expense with the fields it asks for.
 */
public class ExpenseTypeDTO extends BaseEntityDTO {
    private String name;
    private Boolean imageRequired;
    private List<ExpenseFieldDTO> fieldList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getImageRequired() {
        return imageRequired;
    }

    public List<ExpenseFieldDTO> getFieldList() {
        return fieldList;
    }
}
