package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * Base of the entity DTOs of the pharma service: the record id.
 */
public class BaseEntityDTO implements Serializable {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
