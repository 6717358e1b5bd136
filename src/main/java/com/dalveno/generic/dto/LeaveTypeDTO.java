/*
 * Holds a leave type's id and name as nullable wrapper values with plain accessors.
 */
package com.dalveno.generic.dto;

/**
 * A type of leave.
 */
public class LeaveTypeDTO {
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }
}
