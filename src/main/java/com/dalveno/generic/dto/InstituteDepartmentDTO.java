package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A department of an institute.
 */
public class InstituteDepartmentDTO implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
