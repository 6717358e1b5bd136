package com.dalveno.generic.dto;

/**
 * One organization setting (name, value and value type).
 */
public class OrganizationSettingsDTO {
    private String name;
    private String value;
    private String valueType;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getValueType() {
        return valueType;
    }
}
