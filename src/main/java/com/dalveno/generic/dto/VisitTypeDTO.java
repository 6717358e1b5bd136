/*
 * Describes a visit type by name, type text and required flag, and can hold further VisitTypeDTO
 * entries in its own list, so types nest into a tree whose depth nothing here limits.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * A type of chemist or site visit.
 */
public class VisitTypeDTO extends BaseEntityDTO {
    private String name;
    private String type;
    private Boolean required;
    private List<VisitTypeDTO> fieldList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Boolean getRequired() {
        return required;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

    /**
     * Only a getter exists for fieldList; it returns the stored list itself and stays null unless
     * something outside this class fills it.
     */
    public List<VisitTypeDTO> getFieldList() {
        return fieldList;
    }
}
