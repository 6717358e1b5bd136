package com.dalveno.generic.dto;

/**
 * A type of survey.
 */
public class SurveyTypeDTO extends BaseEntityDTO {
    private String name;

    public String getName() {
        return name;
    }
}
