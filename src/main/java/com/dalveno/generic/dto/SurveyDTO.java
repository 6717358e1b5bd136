package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A survey (exam).
 */
public class SurveyDTO extends BaseEntityDTO implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
