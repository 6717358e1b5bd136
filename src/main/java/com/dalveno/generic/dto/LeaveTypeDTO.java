package com.dalveno.generic.dto;

/**
 * A type of leave.
 */
public class LeaveTypeDTO {
    private String name;

    public String getName() {
        return name;
    }
}
