package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A type of chemist or site visit.
 */
public class VisitTypeDTO implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
