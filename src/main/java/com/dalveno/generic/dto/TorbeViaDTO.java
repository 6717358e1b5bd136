/*
 * Holds a name and a code, each with a plain getter and setter; nothing here enforces uniqueness
 * or a format for the code.
 */
package com.dalveno.generic.dto;

/**
 * A sales centre (TorbeVia).
 */
public class TorbeViaDTO extends BaseEntityDTO {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
